/*
 * Builds a GetWelcomeMessage command as a hand-written JSON string and posts it through
 * WebService. It then maps the first entry of Result.WelcomeMessage to a WelcomeHeaderModel with
 * Gson. Any exception along the way is swallowed and gives null.
 */
package ca.lannotia.requests;

import ca.lannotia.model.WelcomeHeaderModel;
import ca.lannotia.utils.DateUtils;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;

import org.json.JSONObject;

public class GetWelcomeMessageRequest {
    public WelcomeHeaderModel getWelcomeMessage(String CustomerId) {

        String CurrentDate = DateUtils.getCurrentTime();
        WelcomeHeaderModel model = new WelcomeHeaderModel();
        WelcomeHeaderModel welcomeHeader = null;
        try {

            // CustomerId is placed without quotes, so the request is valid JSON only when it is
            // numeric text, while CurrentDate is wrapped in quotes.
            String strReq = "{" +
                    "\"CommandType\": \"GetWelcomeMessage\"," +
                    "\"CurrentDateTime\": \"" + CurrentDate + "\", " +
                    "\"CustomerId\": " + CustomerId +
                    "} ";

            // send request
            String httpResponse = WebService.doHttpPost(strReq);
            // parse response
            JSONObject FinalResult = new JSONObject(httpResponse).getJSONObject("Result");

            // Only element 0 is read; an empty WelcomeMessage array throws, and the method then
            // returns null.
            FinalResult = FinalResult.getJSONArray("WelcomeMessage").getJSONObject(0);

            Gson gson = new Gson();
            welcomeHeader = gson.fromJson(FinalResult.toString(), model.getClass());
        } catch (Exception e) {
        }
        return welcomeHeader;
    }
}
