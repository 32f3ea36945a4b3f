package ca.lannotia.model;

/**
 * Reply to the past orders and reorder details requests. Result holds the LastOrder list.
 */
public class GetCustomerPastOrdersResponseModel {

    private boolean isError;
    private LastOrderResultWrapper Result;

    public boolean isError() {
        return isError;
    }

    public LastOrderResultWrapper getResult() {
        return Result;
    }
}
