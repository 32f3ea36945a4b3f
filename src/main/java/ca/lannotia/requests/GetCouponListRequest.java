/*
 * Fetches a customer's coupon list with a GET whose query carries CustomerID and the current ISO
 * 8601 time, and keeps the status and body on the instance. GetCouponList must run before
 * isRequestSuccess and getResponse, which only read those stored fields.
 */
package ca.lannotia.requests;

import android.net.Uri;
import android.util.Log;

import ca.lannotia.model.CouponModels.CouponListInputResponseModel;
import ca.lannotia.utils.DateUtils;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class GetCouponListRequest {

    //Fields required in Coupon List Requests
    private int AnswerCode = 100;
    private String CouponListResponse = "";


    public void GetCouponList(final String CustomerID) {
        final String DateTime = DateUtils.getCurrentDateISO8601();


        try {
            String url = "https://api.example/API/v1/Promotions/CouponsList?";

            // appendQueryParameter encodes each value, so characters such as ':' in the timestamp
            // are escaped in the URL.
            Uri builtUri = Uri.parse(url).buildUpon()
                    .appendQueryParameter("CustomerID", CustomerID)
                    .appendQueryParameter("CurrentDateTime", DateTime)
                    .build();

            Response response = WebService.doHttpGet(builtUri.toString());
            AnswerCode = response.code();
            CouponListResponse = response.body().string();
        } catch (IOException e) {
            Log.d("Grabb", "IOException :"+e.getMessage());
        }

    }


    /**
     * Unlike the coupon insert, which expects 201, the list counts only HTTP 200 as success.
     */
    public boolean isRequestSuccess() {
        return (AnswerCode == 200);
    }


    /**
     * Parses the stored body on every call; malformed JSON is logged and the empty default model
     * is returned.
     */
    public CouponListInputResponseModel getResponse() {

        CouponListInputResponseModel response = new CouponListInputResponseModel();
        Gson gson = new Gson();

        try {
            response = gson.fromJson(CouponListResponse, response.getClass());
        } catch (JsonSyntaxException e) {
            Log.d("Grabb", "Exception: "+ e.getMessage());
        }

        return response;
    }


}
