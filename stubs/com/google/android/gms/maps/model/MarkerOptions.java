// Plain stand-in for the Maps SDK's marker options (no map renders here, so only the title is kept).
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    String title;

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
