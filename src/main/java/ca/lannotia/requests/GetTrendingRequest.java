/*
 * Fetches trending products near a position. getTrendingList sends latitude, longitude and the
 * current time, leaving the command type at the model's default. On a false "isError" flag it
 * decodes the "TrendingProducts" text inside "Result" into menu products. An error flag, an I/O
 * failure or a JSON error returns null.
 */
package ca.lannotia.requests;

import ca.lannotia.model.GetTrendingRequestModel;
import ca.lannotia.model.MenuProductModel;
import ca.lannotia.utils.DateUtils;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTrendingRequest {
    /**
     * Overwritten by each successful call and returned; a failed call keeps the earlier list here
     * but returns null.
     */
    List<MenuProductModel> trendingList;
    public GetTrendingRequest() {
    }

    public List<MenuProductModel> getTrendingList(Double Latitude, Double Longitude) {
        String Response;
        JSONObject jsObj;
        JSONObject JsonResult;
        GetTrendingRequestModel requestModel = new GetTrendingRequestModel();
        requestModel.setLatitude(Latitude);
        requestModel.setLongitude(Longitude);
        requestModel.setCurrentDateTime(DateUtils.getCurrentTime());
        Gson gson = new Gson();
        try {
            Response = WebService.doHttpPost(prepareRequest(requestModel));
            jsObj = new JSONObject(Response);
            if (!jsObj.getBoolean("isError")) {
                JsonResult = jsObj.getJSONObject("Result");
                Type listType = new TypeToken<List<MenuProductModel>>() {
                }.getType();
                // "TrendingProducts" is read as text and decoded by Gson; a missing key throws
                // JSONException and yields null.
                trendingList = gson.fromJson(JsonResult.getString("TrendingProducts"), listType);
            } else {
                return null;
            }
        } catch (IOException | JSONException e) {
            return null;
        }
        return trendingList;
    }

    private String prepareRequest(GetTrendingRequestModel reqTrending) {
        String strReqMerchants;
        Gson gson = new Gson();
        strReqMerchants = gson.toJson(reqTrending);
        return strReqMerchants;
    }
}
