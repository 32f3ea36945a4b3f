/*
 * Queries an order by its id together with the caller's latitude and longitude, posting the same
 * OrderIndicationDetailsRequestModel for every query. getOrderDetails and getOrderDetails2 build
 * identical requests and parse the reply as CreditCardPaymentResponseModel. getOrderStatus parses
 * the same kind of reply as OrderStatusResponseModel instead. Each public query returns null when
 * the post throws.
 */
package ca.lannotia.requests;

import android.util.Log;

import ca.lannotia.model.CreditCardPaymentResponseModel;
import ca.lannotia.model.OrderIndicationDetailsRequestModel;
import ca.lannotia.model.OrderStatusResponseModel;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;

public class CustomerOrderIndicationDetailRequest {


    /**
     * Same body as getOrderDetails: the response stays null if the post throws.
     */
    public CreditCardPaymentResponseModel getOrderDetails2(int orderId, double latitude, double longitude) {
        CreditCardPaymentResponseModel response = null;

        OrderIndicationDetailsRequestModel req = new OrderIndicationDetailsRequestModel();
        req.setOrderId(orderId);
        req.setLatitude(latitude);
        req.setLongitude(longitude);
        try {
            String strResponse = WebService.doHttpPost(prepareRequest(req));
            response = parseJson(strResponse);
        } catch (Exception e) {

        }
        return response;
    }


    /**
     * The request is built exactly as in getOrderDetails; only the parsing of the reply differs.
     */
    public OrderStatusResponseModel getOrderStatus(final int orderId, double latitude, double longitude) {
        OrderStatusResponseModel response = null;

        OrderIndicationDetailsRequestModel req = new OrderIndicationDetailsRequestModel();
        req.setOrderId(orderId);
        req.setLatitude(latitude);
        req.setLongitude(longitude);
        try {
            String strResponse = WebService.doHttpPost(prepareRequest(req));
            response = parseJsonForOrderStatus(strResponse);
        } catch (Exception e) {

        }
        return response;
    }

    public CreditCardPaymentResponseModel getOrderDetails(int orderId, double latitude, double longitude) {
        CreditCardPaymentResponseModel response = null;

        OrderIndicationDetailsRequestModel req = new OrderIndicationDetailsRequestModel();
        req.setOrderId(orderId);
        req.setLatitude(latitude);
        req.setLongitude(longitude);
        try {
            String strResponse = WebService.doHttpPost(prepareRequest(req));
            response = parseJson(strResponse);
        } catch (Exception e) {

        }
        return response;
    }

    /**
     * On malformed JSON the exception message is logged and the empty model built here is
     * returned.
     */
    public CreditCardPaymentResponseModel parseJson(String json) {
        CreditCardPaymentResponseModel response = new CreditCardPaymentResponseModel();
        Gson gson = new Gson();
        try {
            response = gson.fromJson(json, response.getClass());
        } catch (Exception e) {

            Log.d("Grabb", e.getMessage());
        }
        return response;
    }

    /**
     * Malformed JSON returns the empty OrderStatusResponseModel without any logging.
     */
    public OrderStatusResponseModel parseJsonForOrderStatus(String json) {
        OrderStatusResponseModel response = new OrderStatusResponseModel();
        Gson gson = new Gson();
        try {
            response = gson.fromJson(json, response.getClass());
        } catch (Exception e) {

        }
        return response;
    }

    /**
     * Plain Gson serialization with no Html.fromHtml pass, unlike the checkout and coupon
     * requests.
     */
    private String prepareRequest(OrderIndicationDetailsRequestModel reqMerchants) {
        Gson gson = new Gson();
        String orderString = gson.toJson(reqMerchants);
        return orderString;
    }
}
