/*
 * Sends a checkout order, paid either by a stored credit card or by a PayPal vault, and keeps the
 * server's status code and body for later reading. Each payment method stores the order summary
 * and turns it into a product list. It fills a request model with customer, merchant, timing,
 * coupon and location fields, serializes it with Gson plus an Html.fromHtml pass, and posts it
 * with WebService.doHttpPostV2. Callers run one payment method first, then isOrderSuccess and
 * getResponse read the shared AnswerCode and CheckOutResponse fields. Each call overwrites those
 * fields, so an instance reflects only its latest attempt.
 */
package ca.lannotia.requests;

import android.content.Context;
import android.text.Html;

import ca.lannotia.Grabb;
import ca.lannotia.model.CheckOutResponseModel;
import ca.lannotia.model.OrderSummaryModelWrapper;
import ca.lannotia.model.PaymentRequestModel;
import ca.lannotia.model.PaymentRequestModelForPaypal;
import ca.lannotia.utils.DateUtils;
import ca.lannotia.utils.GenerateOrderObject;
import ca.lannotia.utils.GetDeviceInfo;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;

import java.util.HashMap;

public class CheckOutRequests {

    //Fields Required for Check Out Requests
    private HashMap<Integer, OrderSummaryModelWrapper> OverAllOrderSummary = new HashMap<Integer, OrderSummaryModelWrapper>();
    /**
     * Starts at 100 so isOrderSuccess reports false until a real status code has been stored.
     */
    private int AnswerCode = 100;
    /**
     * Raw body of the latest response; stays empty until a body has been read successfully.
     */
    private String CheckOutResponse = "";




    /**
     * Builds a PaymentRequestModel that refers to a saved card by cardDetailId and posts it; the
     * outcome is visible only afterwards through isOrderSuccess and getResponse.
     */
    public void PaymentWithCreditCard(Context context, HashMap<Integer, OrderSummaryModelWrapper> overAllOrderSummary
                                            , final int CustomerId
                                            , final long merchantLocationId
                                            , final int cardDetailId
                                            , final String specialRequirements
                                            , final int queueTime
                                            , final int prepareTime
                                            , final String distanceInMeters
                                            , final long CustomerCouponsID) {

        // The summary is kept on the instance and then converted into the request's product list
        // below.
        OverAllOrderSummary = overAllOrderSummary;

        GetDeviceInfo getDeviceInfo = new GetDeviceInfo(context);
        PaymentRequestModel paymentRequestModel = new PaymentRequestModel();

        paymentRequestModel.setCustomerId(CustomerId);
        paymentRequestModel.setMerchantLocationId(merchantLocationId);
        paymentRequestModel.setCardDetailId(cardDetailId);
        paymentRequestModel.setProducts(GenerateOrderObject.OrderSummaryToProductList(OverAllOrderSummary));
        paymentRequestModel.setSpecialRequest(specialRequirements);
        paymentRequestModel.setDistanceInMeters(distanceInMeters);
        paymentRequestModel.setCurrentDateTime(DateUtils.getCurrentDateISO8601());
        paymentRequestModel.setQueueTime(queueTime);
        paymentRequestModel.setPreparationTime(prepareTime);

        //Adding customer coupon in case applied
        if (CustomerCouponsID != 0) {
            paymentRequestModel.setCustomerCouponsID(CustomerCouponsID);
        }

        // The device's Android version and project build numbers are read here and written into
        // the login coordinate fields below.
        double androidVersion = getDeviceInfo.getAndroidVersionFloat();
        double projectBuild = getDeviceInfo.getProjectBuildFloat();
        paymentRequestModel.setOrderLatitude(Grabb.Latitude);
        paymentRequestModel.setOrderLongitude(Grabb.Longitude);
        paymentRequestModel.setLoginLatitude(androidVersion);
        paymentRequestModel.setLoginLongitude(projectBuild);

        final String url = "https://api.example/API/v1/CheckOut/CreditCard";

        try {
            // Any exception from the post or the body read is swallowed; if code() succeeds but
            // reading the body throws, AnswerCode holds the new status while CheckOutResponse
            // keeps the previous body, for example an empty string on a fresh instance.
            Response response = WebService.doHttpPostV2(url, prepareRequest(paymentRequestModel));
            AnswerCode = response.code();
            CheckOutResponse = response.body().string();
        } catch (Exception e) {

        }

    }



    /**
     * Same flow as PaymentWithCreditCard, except the model carries a PayPal vaultId instead of a
     * card detail id and is posted to the PayPal checkout URL.
     */
    public void PaymentWithPaypal(Context context, HashMap<Integer, OrderSummaryModelWrapper> overAllOrderSummary
            , final int CustomerId
            , final long merchantLocationId
            , final String vaultId
            , final String specialRequirements
            , final int queueTime
            , final int prepareTime
            , final String distanceInMeters
            , final long CustomerCouponsID) {

        OverAllOrderSummary = overAllOrderSummary;

        GetDeviceInfo getDeviceInfo = new GetDeviceInfo(context);
        PaymentRequestModelForPaypal paymentRequestModel = new PaymentRequestModelForPaypal();

        paymentRequestModel.setCustomerId(CustomerId);
        paymentRequestModel.setMerchantLocationId(merchantLocationId);
        paymentRequestModel.setVaultID(vaultId);
        paymentRequestModel.setProducts(GenerateOrderObject.OrderSummaryToProductList(OverAllOrderSummary));
        paymentRequestModel.setSpecialRequest(specialRequirements);
        paymentRequestModel.setDistanceInMeters(distanceInMeters);
        paymentRequestModel.setCurrentDateTime(DateUtils.getCurrentDateISO8601());
        paymentRequestModel.setQueueTime(queueTime);
        paymentRequestModel.setPreparationTime(prepareTime);

        //Adding customer coupon in case applied
        if (CustomerCouponsID != 0) {
            paymentRequestModel.setCustomerCouponsID(CustomerCouponsID);
        }

        double androidVersion = getDeviceInfo.getAndroidVersionFloat();
        double projectBuild = getDeviceInfo.getProjectBuildFloat();
        paymentRequestModel.setOrderLatitude(Grabb.Latitude);
        paymentRequestModel.setOrderLongitude(Grabb.Longitude);
        paymentRequestModel.setLoginLatitude(androidVersion);
        paymentRequestModel.setLoginLongitude(projectBuild);

        final String url = "https://api.example/API/v1/CheckOut/PayPal";

        try {
            Response response = WebService.doHttpPostV2(url, prepareRequestPaypal(paymentRequestModel));
            AnswerCode = response.code();
            CheckOutResponse = response.body().string();
        } catch (Exception e) {

        }

    }






    /**
     * Parses the stored body again on every call; nothing is cached.
     */
    public CheckOutResponseModel getResponse() {
        return parseJson(CheckOutResponse);
    }

    /**
     * Only HTTP 201 counts as success, so a 200 or any other code returns false.
     */
    public boolean isOrderSuccess() {
        return (AnswerCode == 201);
    }





    /**
     * If Gson throws on malformed JSON, the empty model built first is returned; otherwise Gson's
     * result is returned.
     */
    private CheckOutResponseModel parseJson(String json) {
        CheckOutResponseModel response = new CheckOutResponseModel();
        Gson gson = new Gson();
        try {
            response = gson.fromJson(json, response.getClass());
        } catch (Exception e) {

        }
        return response;
    }


    /**
     * Serializes to JSON, then runs the text through Html.fromHtml and back to a plain string; if
     * anything throws, the empty string is what gets posted.
     */
    private String prepareRequest(PaymentRequestModel reqMerchants) {
        String utf8String = "";
        try {
            Gson gson = new Gson();
            String str = gson.toJson(reqMerchants);
            utf8String = Html.fromHtml(str).toString();
        } catch (Exception e) {

        }
        return utf8String;
    }




    /**
     * Same steps as prepareRequest, typed for the PayPal request model.
     */
    private String prepareRequestPaypal(PaymentRequestModelForPaypal reqMerchants) {
        String utf8String = "";
        try {
            Gson gson = new Gson();
            String str = gson.toJson(reqMerchants);
            utf8String = Html.fromHtml(str).toString();
        } catch (Exception e) {

        }
        return utf8String;
    }


}
