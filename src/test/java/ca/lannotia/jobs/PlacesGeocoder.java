package ca.lannotia.jobs;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The device's geocoder in these tests (Robolectric's own finds nothing by name): it finds the places a test
 * gives it, by a word of their address line. By position it finds nothing, as Robolectric's does by default.
 */
@Implements(Geocoder.class)
public class PlacesGeocoder {

    static final List<Address> PLACES = new ArrayList<>();

    static void add(String line, double latitude, double longitude) {
        Address place = new Address(Locale.CANADA);
        place.setAddressLine(0, line);
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        PLACES.add(place);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Address place : PLACES) {
            if (found.size() < maxResults
                    && place.getAddressLine(0).toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
                found.add(place);
            }
        }
        return found;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>();
    }
}
