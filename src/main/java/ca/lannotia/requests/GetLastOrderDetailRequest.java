/*
 * Fetches the details of one past order by its id. Reoder serializes the id into a request, posts
 * it, and parseJson maps the whole reply onto the past-orders response model with Gson.
 */
package ca.lannotia.requests;

import ca.lannotia.model.GetCustomerPastOrdersResponseModel;
import ca.lannotia.model.LastOrderDetailRequestModel;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;

import java.io.IOException;

public class GetLastOrderDetailRequest {

	public GetLastOrderDetailRequest() {
	}

	public GetCustomerPastOrdersResponseModel Reoder(String orderId) {
		GetCustomerPastOrdersResponseModel response = null;
		String strReq;

		LastOrderDetailRequestModel reqUser = new LastOrderDetailRequestModel();
		reqUser.setOrderId(orderId);
			// Serialization sits outside the try because Gson.toJson throws no checked exception;
			// only the post's IOException is caught, and then null is returned.
			strReq = this.prepareRequest(reqUser);
			try {
				String httpResponse = WebService.doHttpPost(strReq);
				response = this.parseJson(httpResponse);
			} catch (IOException e) {
			}
		
		

		return response;
	}

	private GetCustomerPastOrdersResponseModel parseJson(String json) {
		// The new instance only supplies its class to Gson and is returned when parsing throws; a
		// null or empty body makes Gson return null instead.
		GetCustomerPastOrdersResponseModel response = new GetCustomerPastOrdersResponseModel();
		Gson gson = new Gson();
		try {
			response = gson.fromJson(json, response.getClass());
		} catch (Exception ex) {

		}
		return response;
	}

	private String prepareRequest(
			LastOrderDetailRequestModel reqUser) {
		String strSignupJson;
		Gson gson = new Gson();
		strSignupJson = gson.toJson(reqUser);
		return strSignupJson;
	}

}
