/*
 * Fetches trending merchant locations near a position. getMerchantList sends the
 * "GetTrendingMerchantLocationIDs" command with latitude, longitude and the current time. When the
 * reply's "isError" flag is false, it decodes the "TrendingMerchantLocationIDs" text inside
 * "Result" into merchant models and keeps the list in a field. An error flag, an I/O failure or a
 * JSONException returns null.
 */
package ca.lannotia.requests;

import ca.lannotia.model.GetTrendingRequestModel;
import ca.lannotia.model.MerchantModel;
import ca.lannotia.utils.DateUtils;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTrendingMerchantListlRequest {

    /**
     * Holds the last decoded list; each successful call overwrites it.
     */
    List<MerchantModel> MerchantList ;
    public GetTrendingMerchantListlRequest() {

    }

    public List<MerchantModel> getMerchantList(Double Latitude, Double Longitude) {
        String Response;
        JSONObject jsObj;
        JSONObject JsonResult;
        GetTrendingRequestModel requestModel = new GetTrendingRequestModel();
        requestModel.setCommandType("GetTrendingMerchantLocationIDs");
        requestModel.setLatitude(Latitude);
        requestModel.setLongitude(Longitude);
        requestModel.setCurrentDateTime(DateUtils.getCurrentTime());
        Gson gson = new Gson();
        try {
            Response = WebService.doHttpPost(prepareRequest(requestModel));
            jsObj = new JSONObject(Response);
            if (!jsObj.getBoolean("isError")) {
                JsonResult = jsObj.getJSONObject("Result");
                Type listType = new TypeToken<List<MerchantModel>>() {
                }.getType();
                // The list comes as a JSON string inside Result, so org.json extracts it and Gson
                // decodes it; a Gson syntax error is not caught here and reaches the caller.
                MerchantList = gson.fromJson(JsonResult.getString("TrendingMerchantLocationIDs"), listType);
            }else{
                return null;
            }
        } catch (IOException | JSONException e) {
            return null;
        }
        return MerchantList;
    }

    private String prepareRequest(GetTrendingRequestModel reqTrending) {
        String strReqMerchants;
        Gson gson = new Gson();
        strReqMerchants = gson.toJson(reqTrending);
        return strReqMerchants;
    }

}
