// Plain stand-in for Fabric's set-up (Fabric's services are not served here): it records that it was
// initialised and logs with which kits.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class Fabric {
    private static boolean initialized;

    public static synchronized void with(Context context, Kit... kits) {
        if (!initialized) {
            initialized = true;
            Log.i("Fabric", "initialised with " + Arrays.toString(kits));
        }
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
