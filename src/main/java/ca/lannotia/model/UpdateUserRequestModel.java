package ca.lannotia.model;

/**
 * Profile update, with CommandType defaulting to updateuser. CustomerId is a String here. Picture
 * is a Base64 PNG, or null when no new photo was taken, and Gson then leaves the key out.
 */
public class UpdateUserRequestModel {

    private String CommandType = "updateuser";
    private String CustomerId;
    private String FirstName;
    private String LastName;
    private String Phone;
    private String Picture;

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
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
}
