/*
 * Posts an updateosversion command with the device's Build.VERSION.RELEASE and the given user id,
 * logging the request under tag "api". The reply is only read for a Result string, and every error
 * is swallowed.
 */
package ca.lannotia.requests;

import android.os.Build;
import android.util.Log;

import ca.lannotia.webservice.WebService;

import org.json.JSONObject;

public class SendOSVersionRequest {
    public void doSendingOSVersion(String custID) {
        try {

            String osVersion = Build.VERSION.RELEASE;
            // Both values are placed between quotes as they are, so custID is sent as a JSON
            // string.
            String strReq =
                    "{ " +
                            "\"CommandType\": \"updateosversion\", " +
                            "\"OSVersion\": \"" + osVersion + "\", " +
                            " \"UserID\": \"" + custID + "\" " +
                            "} ";

            Log.d("api", strReq);
            // send request
            String httpResponse = WebService.doHttpPost(strReq);

            // parse response
            new JSONObject(httpResponse).getString("Result");
        } catch (Exception ex) {

        }
    }
}
