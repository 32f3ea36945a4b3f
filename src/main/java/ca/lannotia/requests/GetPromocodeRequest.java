/*
 * Checks a promo code for a user and a product. getPromocodeStatus puts the three values into a
 * PromocodeRequest, serializes and posts it, and parseJson reads the reply as a single response
 * object. Null comes back if any step throws.
 */
package ca.lannotia.requests;

import ca.lannotia.model.PromocodeResponseModel;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;

public class GetPromocodeRequest {

	public GetPromocodeRequest() {
	}
	public PromocodeResponseModel getPromocodeStatus(long userId,String Promocode,long ProductID) {
		PromocodeResponseModel response = null;
		String strReq;
		PromocodeRequest req = new PromocodeRequest();
		req.setUserID(userId);
		req.setPromoCode(Promocode);
		req.setProductID(ProductID);
		try {
			strReq = this.prepareRequest(req);
			String httpResponse = WebService.doHttpPost(strReq);

			response = this.parseJson(httpResponse);
		} catch (Exception e) {

		}
		return response;
	}
	public PromocodeResponseModel parseJson(String json) {
		PromocodeResponseModel response = new PromocodeResponseModel();

		try {
			// Strip array brackets so the single result parses as an object
			String s = json.replace("[", "").replace("]", "");

			Gson gson = new Gson();
			response = gson.fromJson(s, response.getClass());
		} catch (Exception e) {

		}
		return response;
	}

	private String prepareRequest(PromocodeRequest reqMerchants) {
		String strReqMerchants;
		Gson gson = new Gson();
		strReqMerchants = gson.toJson(reqMerchants);
		return strReqMerchants;
	}
}
