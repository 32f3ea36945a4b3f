package ca.lannotia.model;

/**
 * Reply to the order confirmation request: queue and preparation times in Result.
 */
public class OrderConfirmationResponseModel {

    private boolean isError;
    private String ErrorMessage;
    private OrderConfirmationResponseWrapper Result;

    public boolean isError() {
        return isError;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public OrderConfirmationResponseWrapper getResult() {
        return Result;
    }
}
