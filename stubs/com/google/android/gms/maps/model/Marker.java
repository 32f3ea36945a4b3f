// Plain stand-in for the Maps SDK's marker: it keeps its position, icon and title, and whether its
// info window is shown.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final String title;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        title = options.title;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
