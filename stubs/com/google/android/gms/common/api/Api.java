// Plain stand-in for a Play services API, as passed to GoogleApiClient.Builder.addApi (every API is
// served by the stand-ins, so it names nothing).
package com.google.android.gms.common.api;

public final class Api {
}
