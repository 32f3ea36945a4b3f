// Plain stand-in for the Maps SDK's marker (no map renders here): it keeps its title.
package com.google.android.gms.maps.model;

public final class Marker {
    private final String title;

    public Marker(MarkerOptions options) {
        title = options.title;
    }

    public void showInfoWindow() {
    }
}
