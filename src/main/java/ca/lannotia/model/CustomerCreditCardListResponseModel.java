package ca.lannotia.model;

/**
 * Saved card list, built by hand from the card list reply. Nothing sets the error flag, so it
 * stays false and the list is always used.
 */
public class CustomerCreditCardListResponseModel {

    private boolean isError;
    private int ErrorCode;
    private CreditCardResultWrapper Result;

    public boolean isError() {
        return isError;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public CreditCardResultWrapper getResult() {
        return Result;
    }

    public void setResult(CreditCardResultWrapper result) {
        Result = result;
    }
}
