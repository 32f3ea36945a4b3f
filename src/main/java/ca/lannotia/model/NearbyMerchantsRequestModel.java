/*
 * Carries the search parameters for a nearby-merchants request: a command name, coordinates,
 * radius, waiting time, cuisine, zip code, free search text, current date-time, city and customer
 * id. The constructor fills the search fields. City and CustomerID must be set afterwards through
 * their setters if needed. Coordinates are kept as strings, so no numeric check or formatting
 * happens here.
 */
package ca.lannotia.model;

public class NearbyMerchantsRequestModel {

    /**
     * Preset command string; setCommandType replaces it.
     */
    private String CommandType = "getallnearestmerchantV4";
    private String Latitude;
    private String Longitude;
    /**
     * Stored as given; no unit or range is enforced here.
     */
    private int Radius;
    private int WaitingTimeInMinutes;
    private String CuisineId;
    private String ZipCode;
    private String SearchText;
    private String CurrentDateTime;
    /**
     * Not set by the constructor, so it stays null until setCity is called.
     */
    private String City;
    /**
     * Not set by the constructor, so it stays 0 until setCustomerID is called.
     */
    private long   CustomerID;
    /**
     * Routes CuisineId and CurrentDateTime through their setters and assigns the rest directly.
     * The setters are plain assignments, so the effect is the same either way.
     */
    public NearbyMerchantsRequestModel(String Latitude, String Longitude, int Radius,
                                          int WaitingTimeInMinutes, String CuisineId, String ZipCode, String SearchText,String CurrentDateTime ) {

        this.Latitude = Latitude;
        this.Longitude = Longitude;
        this.Radius = Radius;
        this.WaitingTimeInMinutes = WaitingTimeInMinutes;
        setCuisineId(CuisineId);
        this.ZipCode = ZipCode;
        this.SearchText = SearchText;
        setCurrentDateTime(CurrentDateTime);
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public int getRadius() {
        return Radius;
    }

    public void setRadius(int radius) {
        Radius = radius;
    }

    public int getWaitingTimeInMinutes() {
        return WaitingTimeInMinutes;
    }

    public void setWaitingTimeInMinutes(int waitingTimeInMinutes) {
        WaitingTimeInMinutes = waitingTimeInMinutes;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public String getSearchText() {
        return SearchText;
    }

    public void setSearchText(String searchText) {
        SearchText = searchText;
    }

    public String getCommandType() {
        return CommandType;
    }

    public void setCommandType(String commandType) {
        CommandType = commandType;
    }

    public String getCuisineId() {
        return CuisineId;
    }

    public void setCuisineId(String cuisineId) {
        CuisineId = cuisineId;
    }

    public String getCurrentDateTime() {
        return CurrentDateTime;
    }

    public void setCurrentDateTime(String currentDateTime) {
        CurrentDateTime = currentDateTime;
    }

    public long getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(long customerID) {
        CustomerID = customerID;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }
}
