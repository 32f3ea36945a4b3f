/*
 * Posts the customer id and current time as an OrderStatusIndicationRequestModel and maps the
 * trimmed reply to an OrderStatusIndicationResponseModel. A null reply, a reply of 77 characters
 * or fewer, or an exception while posting all end in null.
 */
package ca.lannotia.requests;

import ca.lannotia.model.OrderStatusIndicationRequestModel;
import ca.lannotia.model.OrderStatusIndicationResponseModel;
import ca.lannotia.utils.DateUtils;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;

public class OrderStatusIndicationRequest {


    public OrderStatusIndicationResponseModel getOdersStatusIndication(int customerId) {
        OrderStatusIndicationResponseModel model = null;
        OrderStatusIndicationRequestModel req = new OrderStatusIndicationRequestModel();
        req.setCustomerId(customerId);
        req.setCurrentDateTime(DateUtils.getCurrentTime());

        try {
            String str = WebService.doHttpPost(prepareRequest(req));
            // A null reply skips parsing entirely and leaves model null.
            if (str != null) {
                str = str.trim();
                model = parseJson(str);

            }
        } catch (Exception e) {
        }

        return model;
    }

    public OrderStatusIndicationResponseModel parseJson(String json) {
        OrderStatusIndicationResponseModel response = new OrderStatusIndicationResponseModel();
        Gson gson = new Gson();
        try {
            json = json.trim();
            // For example, a 60-character reply returns null without Gson being called.
            if (json.length() > 77) // responses of 77 characters or fewer are treated as empty
                response = gson.fromJson(json, OrderStatusIndicationResponseModel.class);
            else
                response = null;

        } catch (Exception e) {
        }
        // A Gson failure returns the empty model created at the top rather than null.
        return response;
    }

    private String prepareRequest(OrderStatusIndicationRequestModel reqMerchants) {
        Gson gson = new Gson();
        return gson.toJson(reqMerchants);
    }
}
