package ca.lannotia.model;

/**
 * Sign-up body for the SignUp URLs, which need no CommandType. Unlike the other user models the
 * e-mail key is Email, not EmailId.
 */
public class SignUpModel {

    private String Email;
    private String Password;
    private String FirstName;
    private String LastName;
    private String Phone;
    private String Picture;
    private String CouponCode;
    private String DeviceToken;
    private String DeviceType;

    public void setEmail(String email) {
        Email = email;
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

    public void setPicture(String picture) {
        Picture = picture;
    }

    public void setCouponCode(String couponCode) {
        CouponCode = couponCode;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }
}
