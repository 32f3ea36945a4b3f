// Plain stand-in for the Maps SDK's location source: the map activates it while its my-location layer
// is on and takes positions through the listener it passes.
package com.google.android.gms.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
