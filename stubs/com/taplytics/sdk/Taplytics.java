// Plain stand-in for Taplytics user analytics (the service is not served here): it logs the user
// attributes it is given (tag "Taplytics").
package com.taplytics.sdk;

import android.util.Log;

import org.json.JSONObject;

public class Taplytics {

    public static void setUserAttributes(JSONObject attributes) {
        Log.i("Taplytics", "user attributes " + attributes);
    }
}
