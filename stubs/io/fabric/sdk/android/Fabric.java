// Plain stand-in for Fabric's set-up (Fabric's services are not served here): it records that it was
// initialised, with which kits, and logs it.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static Fabric instance;

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (instance == null) {
            instance = new Fabric(Arrays.asList(kits));
            Log.i("Fabric", "initialised with " + instance.kits);
        }
        return instance;
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }
}
