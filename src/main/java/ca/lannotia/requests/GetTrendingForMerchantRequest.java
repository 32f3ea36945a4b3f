/*
 * Fetches the trending products of one merchant location. getTrendingList fills a request with the
 * location id and the current time and posts it. If the reply's "isError" flag is false, it
 * decodes the "TrendingProducts" text inside "Result" into a list of menu products. An error flag,
 * a network failure or malformed JSON returns null, and the decoded list is also stored in a
 * field.
 */
package ca.lannotia.requests;

import ca.lannotia.model.GetTrendingFromMerchantIdRequestModel;
import ca.lannotia.model.MenuProductModel;
import ca.lannotia.utils.DateUtils;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTrendingForMerchantRequest {

    ArrayList<MenuProductModel> trendingList;
    public ArrayList<MenuProductModel> getTrendingList(String MerchantLocationId) {
        String Response;
        JSONObject jsObj;
        JSONObject JsonResult;
        GetTrendingFromMerchantIdRequestModel requestModel = new GetTrendingFromMerchantIdRequestModel();
        requestModel.setMerchantLocationId(MerchantLocationId);
        requestModel.setCurrentDateTime(DateUtils.getCurrentTime());
        Gson gson = new Gson();
        try {
            Response = WebService.doHttpPost(prepareRequest(requestModel));
            jsObj = new JSONObject(Response);
            // getBoolean throws JSONException when "isError" is missing or not boolean-like, and
            // that also ends in null.
            if (!jsObj.getBoolean("isError")) {
                JsonResult = jsObj.getJSONObject("Result");
                Type listType = new TypeToken<List<MenuProductModel>>() {
                }.getType();
                // The products arrive as text inside the object and are decoded a second time by
                // Gson, which builds an ArrayList for a List target, so the assignment holds.
                trendingList = gson.fromJson(JsonResult.getString("TrendingProducts"), listType);
            } else {
                return null;
            }
        } catch (IOException | JSONException e) {
            return null;
        }
        return trendingList;
    }

    private String prepareRequest(GetTrendingFromMerchantIdRequestModel reqTrending) {
        String strReqMerchants;
        Gson gson = new Gson();
        strReqMerchants = gson.toJson(reqTrending);
        return strReqMerchants;
    }
}
