/*
 * Carries the parameters of a merchant-and-location detail request: a command name, the location
 * and customer ids and a current date-time string, all set through plain setters.
 */
package ca.lannotia.model;

public class MerchantDetailRequestModel {

    /**
     * Preset to a fixed command string; callers need setCommandType only to send a different
     * command.
     */
    private String CommandType = "GetMerchantAndLocationAllDetails";
    private long MerchantLocationId;
    private int CustomerId;
    private String CurrentDateTime;

    public long getMerchantLocationId() {
        return MerchantLocationId;
    }

    public void setMerchantLocationId(long merchantLocationID) {
        this.MerchantLocationId = merchantLocationID;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int customerId) {
        this.CustomerId = customerId;
    }

    public String getCommandType() {
        return CommandType;
    }

    public void setCommandType(String commandType) {
        this.CommandType = commandType;
    }

    public String getCurrentDateTime() {
        return CurrentDateTime;
    }

    public void setCurrentDateTime(String currentDateTime) {
        CurrentDateTime = currentDateTime;
    }
}
