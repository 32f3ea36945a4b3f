// Plain stand-in for Play services' location entry points (the Play services app is absent here):
// fused location is handed on to android.location.LocationManager.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public class LocationServices {
    public static final Api API = new Api();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
}
