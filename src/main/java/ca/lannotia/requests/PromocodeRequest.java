/*
 * Data holder carrying a product id, user id and promo code, with CommandType preset to
 * "getnewpromocodestatus".
 */
package ca.lannotia.requests;

public class PromocodeRequest {

    private long ProductID;
    private long UserID;
    private String PromoCode;

    /**
     * Every new instance starts with this value until setCommandType replaces it.
     */
    private String CommandType = "getnewpromocodestatus";

    public String getCommandType() {
        return CommandType;
    }

    public void setCommandType(String commandType) {
        CommandType = commandType;
    }

    public long getUserID() {
        return UserID;
    }

    public void setUserID(long userID) {
        UserID = userID;
    }

    public String getPromoCode() {
        return PromoCode;
    }

    public void setPromoCode(String promoCode) {
        PromoCode = promoCode;
    }

    public long getProductID() {
        return ProductID;
    }

    public void setProductID(long productID) {
        ProductID = productID;
    }


}
