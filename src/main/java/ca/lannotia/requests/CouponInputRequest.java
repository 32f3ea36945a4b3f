/*
 * Submits a coupon name for a customer and keeps the HTTP status and body for later inspection.
 * CouponInput builds the insert model with the current ISO 8601 time, serializes it with Gson and
 * an Html.fromHtml pass, and posts it. isRequestSuccess and getResponse then read the stored
 * AnswerCode and CouponInputResponse, so their results only mean something after CouponInput has
 * run.
 */
package ca.lannotia.requests;

import android.text.Html;
import android.util.Log;

import ca.lannotia.model.CouponModels.CouponInputResponseModel;
import ca.lannotia.model.CouponModels.CouponInsertInputModel;
import ca.lannotia.utils.DateUtils;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class CouponInputRequest {

    //Fields required in Coupon Input Requests
    private String CouponInputResponse;
    /**
     * Starts at 100, which isRequestSuccess treats as failure until a real status is stored.
     */
    private int AnswerCode = 100;

    public void CouponInput(final long CustomerID, final String CouponName) {

        CouponInsertInputModel couponInsertInputModel = new CouponInsertInputModel();

        couponInsertInputModel.setCustomerID(CustomerID);
        couponInsertInputModel.setCouponName(CouponName);
        couponInsertInputModel.setCurrentDateTime(DateUtils.getCurrentDateISO8601());


        String url = "https://api.example/API/v1/Promotions/Coupon";

        try {
            Response response = WebService.doHttpPostV2(url ,prepareRequest(couponInsertInputModel));
            AnswerCode = response.code();
            CouponInputResponse = response.body().string();

        } catch (IOException e) {
            // On IOException only a debug log is written, and status and body keep their earlier
            // values.
            Log.d("Grabb", "Exception: "+ e.getMessage());
        }

    }


    /**
     * Success means exactly HTTP 201.
     */
    public boolean isRequestSuccess() {
        return (AnswerCode == 201);
    }


    /**
     * CouponInputResponse is null until CouponInput reads a body, and Gson returns null for null
     * input, so this can return null.
     */
    public CouponInputResponseModel getResponse() {

        CouponInputResponseModel response = new CouponInputResponseModel();
        Gson gson = new Gson();

        try {
            response = gson.fromJson(CouponInputResponse, response.getClass());
        } catch (JsonSyntaxException e) {
            // Malformed JSON is logged, and the empty default model built above is returned.
            Log.d("Grabb", "Exception: "+ e.getMessage());
        }

        return response;
    }

    /**
     * Html.fromHtml turns the JSON text into its plain-text rendering; if serialization throws
     * JsonSyntaxException, the empty string is returned.
     */
    private String prepareRequest(CouponInsertInputModel couponInsertInputModel) {
        String utf8String = "";
        try {
            Gson gson = new Gson();
            String str = gson.toJson(couponInsertInputModel);
            utf8String = Html.fromHtml(str).toString();
        } catch (JsonSyntaxException e) {
            Log.d("Grabb", "Exception: "+ e.getMessage());
        }
        return utf8String;
    }


}
