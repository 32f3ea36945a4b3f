package ca.lannotia.model;

/**
 * Reply to the feedback request. The screen only checks that one arrived, so nothing is read.
 */
public class ContactFeedbackResponse {

    private boolean isError;
    private String ErrorCode;
    private String ErrorMessage;
}
