package ca.lannotia.model;

/**
 * One order's details and status. The reply also travels as Gson JSON in the "order_response"
 * extra and is read back into this class, as is CreditCardPaymentResponseModel, which shares this
 * shape.
 */
public class OrderStatusResponseModel {

    private boolean isError;
    /**
     * Null when the reply has no Result.
     */
    private CreditcardResultModel Result;

    public boolean isError() {
        return isError;
    }

    public CreditcardResultModel getResult() {
        return Result;
    }
}
