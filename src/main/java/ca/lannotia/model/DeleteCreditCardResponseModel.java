package ca.lannotia.model;

/**
 * Reply to deleting a saved card, also used when the PayPal vault is deleted.
 */
public class DeleteCreditCardResponseModel {

    private boolean isError;

    public boolean isError() {
        return isError;
    }
}
