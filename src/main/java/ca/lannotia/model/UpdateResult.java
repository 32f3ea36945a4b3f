package ca.lannotia.model;

/**
 * Profile values the server kept after an update. Picture is the stored picture's URL.
 */
public class UpdateResult {

    private String FirstName;
    private String LastName;
    private String Phone;
    private String Picture;

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPicture() {
        return Picture;
    }
}
