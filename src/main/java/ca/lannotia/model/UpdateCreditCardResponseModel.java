package ca.lannotia.model;

/**
 * Reply to adding a card. On an error the screen looks for "avs" or "cvv" in ErrorMessage.
 */
public class UpdateCreditCardResponseModel {

    private boolean isError;
    private String ErrorMessage;

    public boolean isError() {
        return isError;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }
}
