package ca.lannotia.model;

import java.io.Serializable;

/**
 * One display row of a coupon's merchant restrictions: a merchant, or one of its locations, with
 * the address already formatted. Serializable because the lists travel as fragment arguments.
 */
public class MerchantLocationRestrictionModel implements Serializable {

    private String MerchantName;
    private String MerchantAddress;
    private String MerchantLogo;

    public String getMerchantName() {
        return MerchantName;
    }

    public void setMerchantName(String merchantName) {
        MerchantName = merchantName;
    }

    public String getMerchantAddress() {
        return MerchantAddress;
    }

    public void setMerchantAddress(String merchantAddress) {
        MerchantAddress = merchantAddress;
    }

    public String getMerchantLogo() {
        return MerchantLogo;
    }

    public void setMerchantLogo(String merchantLogo) {
        MerchantLogo = merchantLogo;
    }
}
