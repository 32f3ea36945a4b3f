package ca.lannotia.model;

/**
 * Position request shared by the trending calls. CommandType defaults to gettrendingproducts, the
 * trending products command; the happy hour and trending merchant requests set their own.
 * Latitude and Longitude are sent as numbers, and a null one is left out.
 */
public class GetTrendingRequestModel {

    private String CommandType = "gettrendingproducts";
    private Double Latitude;
    private Double Longitude;
    private String CurrentDateTime;

    public void setCommandType(String commandType) {
        CommandType = commandType;
    }

    public void setLatitude(Double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        Longitude = longitude;
    }

    public void setCurrentDateTime(String currentDateTime) {
        CurrentDateTime = currentDateTime;
    }
}
