package ca.lannotia.model;

/**
 * Reply to the feedback request. The screen only checks that one arrived, so it maps no keys.
 */
public class ContactFeedbackResponse {
}
