/*
 * Fetches details for one merchant location as seen by a given customer. getMerchantDetails fills
 * a request with the customer id, the location id and the current time, posts it, and parseJson
 * maps the reply onto the response model with Gson. Null comes back if anything in that chain
 * throws.
 */
package ca.lannotia.requests;

import ca.lannotia.model.MerchantDetailRequestModel;
import ca.lannotia.model.MerchantDetailResponseModel;
import ca.lannotia.utils.DateUtils;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;

public class GetMerchantDetailsRequest {
	public GetMerchantDetailsRequest() {

	}

	public MerchantDetailResponseModel getMerchantDetails(long merchantLocationId, int customerId) {
		MerchantDetailResponseModel response = null;
		String strReq;
		MerchantDetailRequestModel req = new MerchantDetailRequestModel();
		req.setCustomerId(customerId);
		req.setMerchantLocationId(merchantLocationId);
		req.setCurrentDateTime(DateUtils.getCurrentTime());
		try {
			strReq = this.prepareRequest(req);
			String httpResponse = WebService.doHttpPost(strReq);
			response = this.parseJson(httpResponse);
		} catch (Exception e) {

		}
		return response;
	}

	public MerchantDetailResponseModel parseJson(String json) {
		// The new model gives Gson its target class and is the fallback when Gson throws; a null
		// or empty body makes Gson return null instead.
		MerchantDetailResponseModel response = new MerchantDetailResponseModel();
		Gson gson = new Gson();
		try {
			response = gson.fromJson(json, response.getClass());
		} catch (Exception e) {

		}
		return response;
	}

	private String prepareRequest(MerchantDetailRequestModel reqMerchants) {
		String strReqMerchants;
		Gson gson = new Gson();
		strReqMerchants = gson.toJson(reqMerchants);
		return strReqMerchants;
	}

}
