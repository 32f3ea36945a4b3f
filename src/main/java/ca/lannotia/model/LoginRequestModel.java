package ca.lannotia.model;

/**
 * Login request, with CommandType defaulting to login. It carries the profile fields too, so a
 * Facebook login can register the user on the way. isRegisteredUsingFacebook keeps its lowercase
 * name as the key.
 */
public class LoginRequestModel {

    private String CommandType = "login";
    private String EmailId;
    private String Password;
    private String FirstName;
    private String LastName;
    private String Phone;
    private String Token;
    private String Picture;
    private String DeviceToken;
    private String DeviceType;
    private boolean isRegisteredUsingFacebook;

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public void setRegisteredUsingFacebook(boolean registeredUsingFacebook) {
        isRegisteredUsingFacebook = registeredUsingFacebook;
    }
}
