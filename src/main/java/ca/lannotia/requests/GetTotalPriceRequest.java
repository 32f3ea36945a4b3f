/*
 * Asks the checkout service for an order's total price. The constructor stores the order summary
 * map and the merchant location id. getVariantAndSubVariant posts the request built by
 * prepareRequest, which turns the map into a product list and adds the current ISO 8601 time. It
 * then parses the body into an OrderSummaryWrapper and returns that wrapper's order summary.
 * Failures are logged under the "FoodApp" tag.
 */
package ca.lannotia.requests;

import android.util.Log;

import ca.lannotia.bean.OrderSummaryWrapper;
import ca.lannotia.model.GetTotalPriceRequestModel;
import ca.lannotia.model.OrderSummaryModelWrapper;
import ca.lannotia.model.OrderSummaryResponseWrapper;
import ca.lannotia.utils.DateUtils;
import ca.lannotia.utils.GenerateOrderObject;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;

public class GetTotalPriceRequest {
	/**
	 * The caller's map is stored by reference and read only when prepareRequest runs, so later
	 * changes to it are picked up.
	 */
	private HashMap<Integer, OrderSummaryModelWrapper> OverAllOrderSummary;
	private long MerchantLocationID;

	public GetTotalPriceRequest(
			HashMap<Integer, OrderSummaryModelWrapper> overAllOrderSummary,
			long merchantLocationID) {
		OverAllOrderSummary = overAllOrderSummary;
		MerchantLocationID = merchantLocationID;
	}

	/**
	 * Returns null on an I/O failure, on any status other than 200 or on an empty body. The body is
	 * read and parsed before the status is checked.
	 */
	public OrderSummaryResponseWrapper getVariantAndSubVariant() {
		Response httpResponse;
		OrderSummaryResponseWrapper orderSummaryResponseWrapper = null;
		OrderSummaryWrapper response;
		String url = "https://partners.shop.example/API/v1/CheckOut/TotalPrice";
		try {
			httpResponse = WebService.doHttpPostV2(url, prepareRequest());
			// An OkHttp body can be consumed only once, and this call reads all of it.
			String json = httpResponse.body().string();
			response = parseJson(json);

		} catch (IOException e) {
			Log.d("FoodApp", "Exception: " + e.getMessage());
			return orderSummaryResponseWrapper;
		}
		// A non-200 status gives null even when the body parsed.
		if (httpResponse.code() == 200 && response != null)
			orderSummaryResponseWrapper = response.getOrderSummary();
		return orderSummaryResponseWrapper;
	}

	private OrderSummaryWrapper parseJson(String json) {
		OrderSummaryWrapper response = new OrderSummaryWrapper();
		Gson gson = new Gson();
		try {
			// Gson returns null for an empty body, which the status check then treats as failure;
			// a malformed body is logged and the empty wrapper is returned.
			response = gson.fromJson(json, response.getClass());
		} catch (Exception ex) {
			Log.d("FoodApp", "Exception: " + ex.getMessage());
		}
		return response;
	}

	private String prepareRequest() {
		GetTotalPriceRequestModel requestModel = new GetTotalPriceRequestModel();
		// If building the product list throws, the error is logged and the request is still sent
		// with whatever fields were set before the failure.
		try{
		requestModel.setMerchantLocationID(MerchantLocationID);
		requestModel.setProducts(GenerateOrderObject
				.OrderSummaryToProductList(OverAllOrderSummary));
		requestModel.setCurrentDateTime(DateUtils.getCurrentDateISO8601());
		}catch(Exception e){
			Log.d("FoodApp",e.toString());
		}
		Gson gson = new Gson();

		return gson.toJson(requestModel);
	}
}
