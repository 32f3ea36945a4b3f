package ca.lannotia.model;

import ca.lannotia.bean.MerchantDetailWrapper;

/**
 * Reply to the merchant and location details request.
 */
public class MerchantDetailResponseModel {

    private MerchantDetailWrapper Result;

    public MerchantDetailWrapper getResult() {
        return Result;
    }
}
