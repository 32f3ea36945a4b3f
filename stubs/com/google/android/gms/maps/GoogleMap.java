// Plain stand-in for the Maps SDK's map (no map renders here, so camera moves and positions go
// nowhere): it keeps its markers and listeners, and turning its my-location layer on activates the
// map's location source.
package com.google.android.gms.maps;

import android.location.Location;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private OnMarkerClickListener onMarkerClickListener;

    private final LocationSource.OnLocationChangedListener myLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                }
            };

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
    }

    /**
     * The callers set the location source before they turn the layer on, and never turn it off.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !myLocationEnabled && locationSource != null) {
            locationSource.activate(myLocationListener);
        }
        myLocationEnabled = enabled;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }
}
