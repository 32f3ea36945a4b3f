/*
 * Asks the web service whether a merchant location is open now. GetIsRestaurantSchedule builds a
 * request with the location id and the current time from DateUtils, posts it, takes the
 * "LocationOpen" text out of the "Result" object, and passes it to parseJson, which reads a list
 * and returns its first entry. Any failure in that chain yields null.
 */
package ca.lannotia.requests;

import ca.lannotia.model.LocationOpenRequestModel;
import ca.lannotia.model.LocationOpenResponseModel;
import ca.lannotia.utils.DateUtils;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class GetIsRestaurantOpenRequest {

	public GetIsRestaurantOpenRequest() {
	}

	public LocationOpenResponseModel GetIsRestaurantSchedule(
			long MerchantLocationId) {
		LocationOpenResponseModel response = null;
		String strReq;
		LocationOpenRequestModel req = new LocationOpenRequestModel();
		req.setMerchantLocationID(MerchantLocationId);
		req.setCurrentDateTime(DateUtils.getCurrentTime());
		try {
			strReq = this.prepareRequest(req);
			String httpResponse = WebService.doHttpPost(strReq);
			JSONObject mainJsonObject = new JSONObject(httpResponse);
			// "Result" must be a nested object, while "LocationOpen" inside it is read as text
			// that parseJson decodes a second time.
			JSONObject jobjectresult = mainJsonObject.getJSONObject("Result");
			String LocationScheduleJsonString = jobjectresult
					.getString("LocationOpen");
			response = this.parseJson(LocationScheduleJsonString);
		} catch (Exception e) {

		}
		return response;
	}

	private LocationOpenResponseModel parseJson(String json) {
		LocationOpenResponseModel response = null;
		List<LocationOpenResponseModel> lstLocationSchedule = null;
		try {
			Gson gson = new Gson();

			// The payload is a JSON array; an empty array makes get(0) throw, which is caught and
			// gives null.
			lstLocationSchedule = gson.fromJson(json,
					new TypeToken<List<LocationOpenResponseModel>>() {
					}.getType());
			response = lstLocationSchedule.get(0);
		} catch (Exception e) {

		}
		return response;
	}

	/**
	 * Prepare the request model to send
	 * 
	 * @param reqUser
	 * @return strUserJson
	 */
	private String prepareRequest(LocationOpenRequestModel reqUser) {
		String strUserJson;
		Gson gson = new Gson();
		strUserJson = gson.toJson(reqUser);
		return strUserJson;
	}

}
