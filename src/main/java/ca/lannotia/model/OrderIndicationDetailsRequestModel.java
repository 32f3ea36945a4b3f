package ca.lannotia.model;

/**
 * Request for one order's details and status, with CommandType defaulting to customerorderdetail.
 * OrderId is an int, and the position is sent as plain doubles.
 */
public class OrderIndicationDetailsRequestModel {

    private String CommandType = "customerorderdetail";
    private int OrderId;
    private double Latitude;
    private double Longitude;

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }
}
