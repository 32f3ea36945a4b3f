package ca.lannotia.model;

/**
 * Reply to the promo code status request. The request strips the brackets of a one-element Result
 * array before parsing, so Result is read as a single object.
 */
public class PromocodeResponseModel {

    private boolean isError;
    private String ErrorCode;
    private String ErrorMessage;
    private PromocodeReponseModelResult Result;
}
