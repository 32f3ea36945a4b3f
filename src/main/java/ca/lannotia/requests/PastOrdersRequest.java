/*
 * Sends the customer, merchant location and coordinates as a LastOrdersRequestModel and maps the
 * reply to a GetCustomerPastOrdersResponseModel. A failure while posting yields null, and a reply
 * Gson cannot parse yields an empty model.
 */
package ca.lannotia.requests;

import ca.lannotia.model.GetCustomerPastOrdersResponseModel;
import ca.lannotia.model.LastOrdersRequestModel;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;

public class PastOrdersRequest {

    public GetCustomerPastOrdersResponseModel getCustomerPastOrders(int customerId, long merchantLocationId, double lat, double lng) {


        LastOrdersRequestModel req = new LastOrdersRequestModel();
        req.setCustomerId(customerId);
        req.setMerchantLocationId(merchantLocationId);
        req.setLatitude(lat);
        req.setLongitude(lng);

        GetCustomerPastOrdersResponseModel model = null;

        try {
            model = parseJson(WebService.doHttpPost(prepareRequest(req)));
        } catch (Exception e) {
        }

        return model;
    }


    public GetCustomerPastOrdersResponseModel parseJson(String json) {
        GetCustomerPastOrdersResponseModel response = new GetCustomerPastOrdersResponseModel();
        Gson gson = new Gson();
        try {
            // A null reply makes Gson return null rather than the empty model.
            response = gson.fromJson(json, response.getClass());
        } catch (Exception e) {
        }
        return response;
    }

    private String prepareRequest(LastOrdersRequestModel reqMerchants) {
        Gson gson = new Gson();
        return gson.toJson(reqMerchants);
    }
}
