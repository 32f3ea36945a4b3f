/*
 * Describes one merchant location as listed to a customer: ids, address, coordinates, logos, wait
 * and walk times, distance, open state, tag data, happy-hour flags and opening times. compareTo
 * puts open merchants before closed ones and, within the same open state, nearer ones first, and
 * sorting a list of these objects follows that order. Tag data has two sources: a MerchantTag set
 * directly, or the JSON text in TagName, which Gson parses when no tag was set. The other members
 * are plain field accessors that store values without checks.
 */
package ca.lannotia.model;

import ca.lannotia.bean.MerchantTag;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.List;

public class MerchantModel implements Serializable, Comparable<MerchantModel> {

    private long MerchantID;
    /**
     * MerchantLocationID and MerchantLocationId below are two distinct fields with their own
     * accessor pairs, so setting one leaves the other unchanged.
     */
    private long MerchantLocationID;
    private String Address;
    private String Name;
    private double Latitude;
    private double Longitude;
    private String LogoMerchant;
    private String LogoBanner1;
    private String ProductName;
    private String TagName;
    private double WaitingTimeInMinutes;
    private double WalkingTimeInMinutes;
    private double DistanceInMeters;
    private String DistanceInMetersText;
    private boolean IsRestaurantOpen;
    private MerchantLocationModel LocationAddress;
    private boolean isSelected;
    private long MerchantLocationId;
    /**
     * When this is null, getMerchantTag falls back to parsing TagName. The parsed result is not
     * stored here, so each call parses again.
     */
    private MerchantTag merchantTag;
    /**
     * IsInHappyHour and isUpComingHappyHour start false and change only through their setters.
     */
    private boolean IsInHappyHour = false;
    private String NextHappyHourStartDateTime;
    private boolean isUpComingHappyHour = false;
    private List<MerchantModelLocation> LocationTiming;

    /**
     * Returns -1 when this merchant should sort before b, 1 when after, and 0 when tied. Open
     * state decides first: an open merchant compared with a closed b gives -1 whatever the
     * distances. Distances are compared only when the open states match, and the smaller comes
     * first. For example, with both merchants open at 300 m and 120 m, the 300 m one compares as 1
     * against the 120 m one. Equal distances give 0, and so does a NaN distance, because both
     * comparisons are then false.
     */
    @Override
    public int compareTo(MerchantModel b) {

        int shouldSwap = 0;

        if (!b.isRestaurantOpen() && isRestaurantOpen()) {
            shouldSwap = -1;
        } else if (!isRestaurantOpen() && b.isRestaurantOpen()) {
            shouldSwap = 1;
        } else {
            if (b.getDistanceInMeters() > getDistanceInMeters()) {
                shouldSwap = -1;
            } else if (b.getDistanceInMeters() < getDistanceInMeters()) {
                shouldSwap = 1;
            }
        }
        return shouldSwap;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public long getMerchantLocationId() {
        return MerchantLocationId;
    }

    public void setMerchantLocationId(long merchantLocationId) {
        MerchantLocationId = merchantLocationId;
    }

    public long getMerchantID() {
        return MerchantID;
    }

    public void setMerchantID(long MerchantId) {
        this.MerchantID = MerchantId;
    }

    public long getMerchantLocationID() {
        return MerchantLocationID;
    }

    public void setMerchantLocationID(long merchantLocationID) {
        MerchantLocationID = merchantLocationID;
    }
    /**
     * Returns null unless json is at least 10 characters long and parses. A JsonSyntaxException is
     * caught and ignored, leaving tag null, so callers get null for missing, short or malformed
     * text.
     */
    public static MerchantTag convertToMerchangTag(String json) {
        MerchantTag tag = null;
        if (json != null && !json.isEmpty() && json.length() >= 10) {
            try {
                Gson gson = new Gson();
                tag = gson.fromJson(json, MerchantTag.class);
            } catch (JsonSyntaxException ex) {
            }
        }
        return tag;
    }

    /**
     * Prefers an explicitly set tag. Otherwise it parses TagName on every call, so the result may
     * be null and a new object comes back each time.
     */
    public MerchantTag getMerchantTag() {
        if (merchantTag != null)
            return merchantTag;
        else {
            return convertToMerchangTag(getTagName());
        }
    }

    public void setMerchantTag(MerchantTag merchantTag) {
        this.merchantTag = merchantTag;
    }


    /**
     * isRestaurantOpen and isIsRestaurantOpen read the same field, and both setters write it;
     * compareTo uses this getter.
     */
    public boolean isRestaurantOpen() {
        return IsRestaurantOpen;
    }

    public void setRestaurantOpen(boolean restaurantOpen) {
        IsRestaurantOpen = restaurantOpen;
    }


    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getTagName() {
        return TagName;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }

    public double getWaitingTimeInMinutes() {
        return WaitingTimeInMinutes;
    }

    public void setWaitingTimeInMinutes(double waitingTimeInMinutes) {
        WaitingTimeInMinutes = waitingTimeInMinutes;
    }

    public double getWalkingTimeInMinutes() {
        return WalkingTimeInMinutes;
    }

    public void setWalkingTimeInMinutes(double walkingTimeInMinutes) {
        WalkingTimeInMinutes = walkingTimeInMinutes;
    }

    public double getDistanceInMeters() {
        return DistanceInMeters;
    }

    public void setDistanceInMeters(double distanceInMeters) {
        DistanceInMeters = distanceInMeters;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLogoMerchant() {
        return LogoMerchant;
    }

    public void setLogoMerchant(String logoMerchant) {
        LogoMerchant = logoMerchant;
    }


    public MerchantLocationModel getLocationAddress() {
        return LocationAddress;
    }

    public void setLocationAddress(MerchantLocationModel locationAddress) {
        LocationAddress = locationAddress;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isIsRestaurantOpen() {
        return IsRestaurantOpen;
    }

    public void setIsRestaurantOpen(boolean isRestaurantOpen) {
        this.IsRestaurantOpen = isRestaurantOpen;
    }

    public String getDistanceInMetersText() {
        return DistanceInMetersText;
    }

    public void setDistanceInMetersText(String distanceInMetersText) {
        DistanceInMetersText = distanceInMetersText;
    }

    public String getLogoBanner1() {
        return LogoBanner1;
    }

    public void setLogoBanner1(String logoBanner1) {
        LogoBanner1 = logoBanner1;
    }

    public boolean getIsInHappyHour() {
        return IsInHappyHour;
    }

    public void setIsInHappyHour(boolean IsInHappyHour) {
        this.IsInHappyHour = IsInHappyHour;
    }

    public boolean getisUpComingHappyHour() {
        return isUpComingHappyHour;
    }

    public void setisUpComingHappyHour(boolean isUpComingHappyHour) {
        this.isUpComingHappyHour = isUpComingHappyHour;
    }

    public void setNextHappyHourStartDateTime(String nextHappyHourStartDateTime) {
        NextHappyHourStartDateTime = nextHappyHourStartDateTime;
    }

    public String getNextHappyHourStartDateTime() {
        return NextHappyHourStartDateTime;
    }

    public List<MerchantModelLocation> getLocationTiming() {
        return LocationTiming;
    }

    public void setLocationTiming(List<MerchantModelLocation> locationTiming) {
        LocationTiming = locationTiming;
    }
}
