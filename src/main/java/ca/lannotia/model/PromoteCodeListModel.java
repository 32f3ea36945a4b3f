/*
 * Holds one entry of a promo code list: the code, the customer name, the code's value, the redeem
 * date and the promo type, all as strings with plain getters and setters. Nothing is parsed or
 * checked, so the value and date are in whatever text form the source gave.
 */
package ca.lannotia.model;

public class PromoteCodeListModel {

    /**
     * Reached through setPromoteCode and getPromoteCode, so property-based access sees the name
     * "promoteCode" even though the field is PromoCode.
     */
    private String PromoCode;

    private String CustomerName;

    /**
     * The value is text, so it needs parsing before any arithmetic.
     */
    private String PromoCodeValue;

    /**
     * A text date with no format enforced here.
     */
    private String RedeemDate;

    private String PromoType;

    public void setPromoteCode(String promoteCode) {
        PromoCode = promoteCode;
    }

    public String getPromoteCode() {
        return PromoCode;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setPromoCodeValue(String promoCodeValue) {
        PromoCodeValue = promoCodeValue;
    }

    public String getPromoCodeValue() {
        return PromoCodeValue;
    }

    public void setRedeemDate(String redeemDate) {
        RedeemDate = redeemDate;
    }

    public String getRedeemDate() {
        return RedeemDate;
    }

    public void setPromoType(String promoType) {
        PromoType = promoType;
    }

    public String getPromoType() {
        return PromoType;
    }
}
