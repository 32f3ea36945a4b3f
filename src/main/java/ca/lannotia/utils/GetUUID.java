/*
 * Derives a device UUID string from the telephony device id, the SIM serial and the Android ID by
 * hashing each value and packing the hashes into the UUID's two 64-bit halves.
 */
package ca.lannotia.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class GetUUID {

    public static String UUID(Context mContext)
    {

        final TelephonyManager tm = (TelephonyManager)  mContext.getSystemService(Context.TELEPHONY_SERVICE);

        final String tmDevice, tmSerial, androidId;
        // Prefixing "" turns a null id into the text "null", so hashCode is never called on null.
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();

        androidId = "" + Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The Android ID hash fills the high half. The low half puts the device-id hash in its top
        // 32 bits and the SIM hash in its bottom 32, masked so that sign extension does not
        // overwrite the bits above.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
        return deviceUuid.toString();
    }
}
