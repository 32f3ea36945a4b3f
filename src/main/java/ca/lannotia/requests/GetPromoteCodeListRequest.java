/*
 * Fetches the promo codes a user has redeemed. getPromoteCodeList builds the request JSON by hand
 * with the "getPromoCodeHistory" command and the user id, posts it, takes the "RedeemedCodes" text
 * from the "Result" object and decodes it with Gson into a list that is also kept in a field.
 * Network and org.json errors return null.
 */
package ca.lannotia.requests;

import ca.lannotia.model.PromoteCodeListModel;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPromoteCodeListRequest {
    private List<PromoteCodeListModel> promoteCodeList;
    String httpResponse = null;

    public GetPromoteCodeListRequest() {
    }

    public List<PromoteCodeListModel> getPromoteCodeList(String custId) {
        Gson gson = new Gson();

        final String methodName = "getPromoCodeHistory";
        String strReq;
        String RedeemedCodes = null;
        try {

            // The id is placed between quotes, so a custId of 12 is sent as "UserId": "12".
            strReq = "{ " + "\"CommandType\": " + "\"" + methodName + "\","
                    + "  \"UserId\": " + "\"" + custId + "\" } ";
            httpResponse = WebService.doHttpPost(strReq);

            JSONObject mainJsonObject=new JSONObject(httpResponse);
            JSONObject jobjectresult= mainJsonObject.getJSONObject("Result");

            RedeemedCodes	= jobjectresult.getString("RedeemedCodes");

            if (RedeemedCodes != null) {
                Type listType = new TypeToken<List<PromoteCodeListModel>>() {
                }.getType();
                // Gson decodes the text as a JSON array; a JsonSyntaxException is not among the
                // caught types and reaches the caller.
                promoteCodeList = gson
                        .fromJson(RedeemedCodes, listType);
            }
        }

        catch (IOException | JSONException e)
        {

            return null;
        }
        return promoteCodeList;
    }
}
