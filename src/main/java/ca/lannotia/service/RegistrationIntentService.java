package ca.lannotia.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import ca.lannotia.R;
import ca.lannotia.SharedPreferences.GCMTokenSharedPreference;

import com.google.android.gms.iid.InstanceID;

/**
 * Gets the push token and stores it in the default preferences, where sign-up and log-in read it
 * as the device token. The splash screen starts this on every launch until the token is stored.
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // "GCM" is the scope of a push token; the sender id is a setting in the strings.
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId), "GCM");
            sharedPreferences.edit()
                    .putString(GCMTokenSharedPreference.GET_ID, token)
                    .putBoolean(GCMTokenSharedPreference.SENT_TOKEN_TO_SERVER, true)
                    .apply();
        } catch (Exception e) {
            Log.d(TAG, "Failed to get the push token", e);
            sharedPreferences.edit().putBoolean(GCMTokenSharedPreference.SENT_TOKEN_TO_SERVER, false).apply();
        }
    }
}
