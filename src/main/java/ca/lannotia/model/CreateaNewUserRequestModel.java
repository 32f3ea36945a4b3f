/*
 * Holds the fields of a new account request for Gson to serialize, with each field name used as
 * its JSON key. It has setters only, so a caller fills it and hands it to the serializer.
 */
package ca.lannotia.model;

/**
 * New account request, with CommandType defaulting to createnewuser. Under Gson's default naming
 * isRegisteredUsingFacebook keeps its lowercase name as the key, as isError does in the responses.
 */
public class CreateaNewUserRequestModel {

    /**
     * Set when the object is built, so every request carries it even though no setter exists.
     */
    private String CommandType = "createnewuser";
    private String EmailId;
    private String Password;
    private String FirstName;
    private String LastName;
    private String Phone;
    private String SocialID;
    /**
     * A primitive, so it is sent as false unless setRegisteredUsingFacebook(true) is called.
     */
    private boolean isRegisteredUsingFacebook;
    private String Picture;
    private String DeviceToken;
    private String DeviceType;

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

    public void setSocialID(String socialID) {
        SocialID = socialID;
    }

    public void setRegisteredUsingFacebook(boolean registeredUsingFacebook) {
        isRegisteredUsingFacebook = registeredUsingFacebook;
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
}
