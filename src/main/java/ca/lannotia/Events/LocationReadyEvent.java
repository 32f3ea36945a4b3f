/*
 * Event carrying a latitude and longitude pair; constructing one also copies both values into
 * Grabb's static fields.
 */
package ca.lannotia.Events;

import ca.lannotia.Grabb;

public class LocationReadyEvent {
    public double Latitude;
    public double Longitude;

    public LocationReadyEvent(double latittude, double longitude) {
        Latitude = latittude;
        Longitude = longitude;
        Grabb.Latitude = latittude;
        Grabb.Longitude = longitude;
    }
}
