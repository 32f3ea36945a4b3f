// Plain stand-in for Play services' fused location request. The fused location stand-in listens to
// every provider of android.location.LocationManager, whatever the priority, so none is kept.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }
}
