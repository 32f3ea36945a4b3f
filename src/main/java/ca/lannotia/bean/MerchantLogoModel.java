/*
 * Holds one merchant's name, id, logo, four banner values and a URL, all as strings with paired
 * getters and setters. Every field is null until it is set, and each setter stores the value it
 * receives without checking it.
 */
package ca.lannotia.bean;

/**
 * Model class to parse data from response from server of MerchantLogo
 *
 */
public class MerchantLogoModel {

    private String Name;
    /**
     * The merchant id is kept as a String here, while the request classes carry merchant location
     * ids as long.
     */
    private String MerchantId;
    private String LogoMerchant;
    /**
     * The four banners are separate fields rather than a list, so adding a fifth banner needs a
     * new field plus a getter and setter.
     */
    private String LogoBanner1;
    private String LogoBanner2;
    private String LogoBanner3;
    private String LogoBanner4;
    /**
     * Like the other fields, this is stored exactly as received.
     */
    private String MerchantUrl;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getMerchantId() {
        return MerchantId;
    }

    public void setMerchantId(String merchantId) {
        this.MerchantId = merchantId;
    }

    public String getLogoMerchant() {
        return LogoMerchant;
    }

    public void setLogoMerchant(String logoMerchant) {
        this.LogoMerchant = logoMerchant;
    }

    public String getLogoBanner1() {
        return LogoBanner1;
    }

    public void setLogoBanner1(String logoBanner1) {
        this.LogoBanner1 = logoBanner1;
    }

    public String getLogoBanner2() {
        return LogoBanner2;
    }

    public void setLogoBanner2(String logoBanner2) {
        this.LogoBanner2 = logoBanner2;
    }

    public String getLogoBanner3() {
        return LogoBanner3;
    }

    public void setLogoBanner3(String logoBanner3) {
        this.LogoBanner3 = logoBanner3;
    }

    public String getLogoBanner4() {
        return LogoBanner4;
    }

    public void setLogoBanner4(String logoBanner4) {
        this.LogoBanner4 = logoBanner4;
    }

    public String getMerchantUrl() {
        return MerchantUrl;
    }

    public void setMerchantUrl(String merchantUrl) {
        this.MerchantUrl = merchantUrl;
    }

}
