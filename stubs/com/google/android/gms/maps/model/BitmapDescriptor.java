// Plain stand-in for the Maps SDK's marker image (no map renders here, so it holds nothing).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
