// Plain stand-in for the Maps SDK's latitude/longitude pair (no map renders here, so it holds nothing).
package com.google.android.gms.maps.model;

public final class LatLng {

    public LatLng(double latitude, double longitude) {
    }
}
