/*
 * Event object carrying one latitude and longitude pair.
 */
package ca.lannotia.Events;

public class GPSReadyEvent {
    public double Latitude;
    public double Longitude;

    public GPSReadyEvent(double latittude, double longitude) {
        Latitude = latittude;
        Longitude = longitude;
    }
}
