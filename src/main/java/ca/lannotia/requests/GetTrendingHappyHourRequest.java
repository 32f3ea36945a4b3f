/*
 * Fetches the happy hours running now near a position. GetTrendingForHappyHour sends the
 * "GetCurrentHappyHours" command with latitude, longitude and the current time. When "isError" is
 * false, it turns the "Result" object back into text for parseJson to map onto the response model.
 * An error flag, a network failure or bad JSON gives null.
 */
package ca.lannotia.requests;

import ca.lannotia.model.GetTrendingRequestModel;
import ca.lannotia.model.HappyHourTrendingResponseModel;
import ca.lannotia.utils.DateUtils;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTrendingHappyHourRequest {

	public GetTrendingHappyHourRequest() {
		
	}
	
	public HappyHourTrendingResponseModel GetTrendingForHappyHour(Double Latitude, Double Longitude) {
		String Response;
		JSONObject JsonResult;
		JSONObject jsObj;
		HappyHourTrendingResponseModel response = null;
		GetTrendingRequestModel requestModel = new GetTrendingRequestModel();
		requestModel.setCommandType("GetCurrentHappyHours");
		requestModel.setLatitude(Latitude);
		requestModel.setLongitude(Longitude);
		requestModel.setCurrentDateTime(DateUtils.getCurrentTime());
		try {
			Response = WebService.doHttpPost(prepareRequest(requestModel));
			jsObj = new JSONObject(Response);
			if (!jsObj.getBoolean("isError")) {
				JsonResult = jsObj.getJSONObject("Result");
				// Result is turned back into text so Gson can map it; if that mapping throws,
				// parseJson returns an empty model rather than null.
				response = this.parseJson(JsonResult.toString());
			}

		} catch (IOException | JSONException e) {

		}

		return response;
	}

	private HappyHourTrendingResponseModel parseJson(String json) {
		HappyHourTrendingResponseModel response = new HappyHourTrendingResponseModel();
		Gson gson = new Gson();
		try {
			response = gson.fromJson(json, response.getClass());
		} catch (Exception ex) {

		}
		return response;
	}

	private String prepareRequest(
			GetTrendingRequestModel reqTrending) {
		String strReqMerchants;
		Gson gson = new Gson();
		strReqMerchants = gson.toJson(reqTrending);
		return strReqMerchants;
	}

}
