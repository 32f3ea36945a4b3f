/*
 * Carries an order confirmation request: a command name, the merchant location id, the customer's
 * coordinates, an order payload and an order date-time string.
 */
package ca.lannotia.model;

public class OrderConfirmationRequestModel {

    /**
     * Preset command string; setCommandType replaces it.
     */
    private String CommandType = "orderconfirmation";
    private long MerchantLocationId;
    private double Latitude;
    private double Longitude;
    /**
     * Typed as Object, so any order payload can be attached, and its shape is entirely up to the
     * caller of setData.
     */
    private Object Data;
    /**
     * Stored as a string with no format check.
     */
    private String OrderDateTime;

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

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        this.Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        this.Longitude = longitude;
    }

    public Object getData() {
        return Data;
    }

    public void setData(Object order) {
        this.Data = order;
    }

    public String getOrderDateTime() {
        return OrderDateTime;
    }

    public void setOrderDateTime(String orderDate) {
        this.OrderDateTime = orderDate;
    }
}
