/*
 * Request object that pairs a command type string, preset to a fixed default, with a merchant
 * location id that is zero until set.
 */
package ca.lannotia.bean;

public class CustomizedMessageRequestModel {

    /**
     * This default is sent unless setCommandType replaces it.
     */
    private String CommandType = "GetCustomizeMessage";
    private long MerchantLocationId;

    public String getCommandType() {
        return CommandType;
    }
    public void setCommandType(String commandType) {
        this.CommandType = commandType;
    }

    public long getMerchantLocationId() {
        return MerchantLocationId;
    }

    public void setMerchantLocationId(long merchantLocationId) {
        this.MerchantLocationId = merchantLocationId;
    }
}
