package ca.lannotia.model;

/**
 * Feedback sent from the contact screen, with CommandType defaulting to contactfeedback. Only the
 * e-mail is checked by the screen; the other fields are sent as typed.
 */
public class ContactFeedbackRequestModel {

    private String CommandType = "contactfeedback";
    private String EmailId;
    private String Name;
    private String Comments;
    private String Phone;

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }
}
