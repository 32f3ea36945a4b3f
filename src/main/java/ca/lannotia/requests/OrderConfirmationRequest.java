/*
 * Keeps the cart passed to its constructor and turns it into an order-confirmation request.
 * Product ids become keys of a data map, and the coordinates, merchant location and current time
 * are set on an OrderConfirmationRequestModel. The model's Gson JSON is posted and the reply
 * mapped to an OrderConfirmationResponseModel. Errors while posting give null, and a reply Gson
 * cannot parse gives an empty model.
 */
package ca.lannotia.requests;

import ca.lannotia.model.OrderConfirmationRequestModel;
import ca.lannotia.model.OrderConfirmationResponseModel;
import ca.lannotia.model.OrderSummaryModelWrapper;
import ca.lannotia.utils.DateUtils;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

public class OrderConfirmationRequest {

    /**
     * Keys are order ids and each value holds one ordered product. The map is kept by reference,
     * so changes the caller makes after construction are seen by prepareMenu.
     */
    private HashMap<Integer, OrderSummaryModelWrapper> OverAllOrderSummary;

    public OrderConfirmationRequest(HashMap<Integer, OrderSummaryModelWrapper> overAllOrderSummary) {
        OverAllOrderSummary = overAllOrderSummary;
    }

    public OrderConfirmationResponseModel ConfirmOrder(long merchantLocationId, double lat, double lng) {

        OrderConfirmationRequestModel model = new OrderConfirmationRequestModel();
        model.setLatitude(lat);
        model.setLongitude(lng);
        model.setMerchantLocationId(merchantLocationId);
        // prepareMenu reads the cart at the moment ConfirmOrder runs.
        model.setData(prepareMenu());
        model.setOrderDateTime(DateUtils.getCurrentTime());
        String strReq = prepareRequest(model);
        OrderConfirmationResponseModel response = null;

        try {
            // send request
            String httpResponse = WebService.doHttpPost(strReq);
            // parse response
            response = parseJson(httpResponse);
        } catch (IOException e) { // some error
        } catch (Exception e) {
        }
        return response;
    }

    public HashMap<String, String> prepareMenu() {
        HashMap<String, String> menu = new HashMap<>();

        // Every entry maps product id text to "1", so entries sharing a product collapse into one
        // key. For two entries with product 42 the map is {"42":"1"}.
        for (int orderID : OverAllOrderSummary.keySet()) {
            menu.put(OverAllOrderSummary.get(orderID).getProductId() + "", "1");
        }
        return menu;
    }

    private String prepareRequest(OrderConfirmationRequestModel model) {
        Gson gson = new Gson();
        return gson.toJson(model);
    }

    private OrderConfirmationResponseModel parseJson(String json) {
        OrderConfirmationResponseModel response = new OrderConfirmationResponseModel();
        Gson gson = new Gson();
        try {
            // A parse failure keeps the empty model built above, while a null reply makes Gson
            // return null.
            response = gson.fromJson(json, response.getClass());
        } catch (Exception e) {
        }
        return response;
    }
}
