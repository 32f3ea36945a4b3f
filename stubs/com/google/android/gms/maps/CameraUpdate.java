// Plain stand-in for the Maps SDK's camera move (no map renders here, so it holds nothing).
package com.google.android.gms.maps;

public final class CameraUpdate {

    CameraUpdate() {
    }
}
