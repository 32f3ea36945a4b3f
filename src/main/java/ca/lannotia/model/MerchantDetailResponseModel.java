package ca.lannotia.model;

import ca.lannotia.bean.MerchantDetailWrapper;

/**
 * Reply to the merchant and location details request.
 */
public class MerchantDetailResponseModel {

    private boolean isError;
    private String ErrorCode;
    private String ErrorMessage;
    private MerchantDetailWrapper Result;

    public MerchantDetailWrapper getResult() {
        return Result;
    }
}
