package ca.lannotia.model;

import java.io.Serializable;

/**
 * A merchant location's street address and position. Serializable because it travels inside
 * MerchantModel through intents. Not to be confused with MerchantModelLocation, the opening times.
 */
public class MerchantLocationModel implements Serializable {

    private String Line1;
    private String City;
    /**
     * Primitives, so positions compare with == and an absent value reads 0.0.
     */
    private double Latitude;
    private double Longitude;

    public String getLine1() {
        return Line1;
    }

    public String getCity() {
        return City;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }
}
