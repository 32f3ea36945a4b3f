package ca.lannotia.model;

/**
 * The customer returned by sign-up. ID is numeric here, while the stored login keeps it as a
 * String.
 */
public class CustomerModel {

    private long ID;
    private String Email;
    private String FirstName;
    private String LastName;
    private String Message;
    private String Phone;
    private String Picture;

    public long getID() {
        return ID;
    }

    public String getEmail() {
        return Email;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getMessage() {
        return Message;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }
}
