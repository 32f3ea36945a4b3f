/*
 * Fetches a customer's referral code with a GET request and parses the response body into a
 * ReferralCodeResponseModel with Gson. It also keeps the HTTP status, which getIsShareSuccess
 * compares with 200, so getReferralCode must run before that check means anything.
 */
package ca.lannotia.requests;

import android.util.Log;

import ca.lannotia.model.ReferralCodeResponseModel;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Response;

public class ShareRequest
{

    /**
     * Starts at 100, so getIsShareSuccess reads false until a response arrives; each response
     * overwrites it.
     */
    private int ResponseCode = 100;

    public ReferralCodeResponseModel getReferralCode(int CustomerId)
    {
        ReferralCodeResponseModel model = null;


        try
        {
            String url = "https://partners.storeapp.example/API/v1/Promotions/ReferralCoupon?CustomerID=" + CustomerId;
            Response httpResponse = WebService.doHttpGet(url);
            ResponseCode = httpResponse.code();
            // Any exception from the request or the body read is swallowed and null is returned; a
            // failure after the status is stored leaves that status set while the model stays
            // null.
            model = getResponse(httpResponse.body().string());
        }
        catch (Exception x)
        {

        }


        return model;
    }

    public boolean getIsShareSuccess()
    {
        return ResponseCode == 200;
    }


    private ReferralCodeResponseModel getResponse(String json)
    {
        ReferralCodeResponseModel response = new ReferralCodeResponseModel();

        Gson gson = new Gson();
        try
        {
            // Malformed JSON leaves the empty model built above as the result, while an empty body
            // makes Gson return null.
            response = gson.fromJson(json, response.getClass());

        }
        catch (JsonSyntaxException e)
        {
            Log.d("StoreApp", "Exception: " + e.getMessage());

        }

        return response;
    }

}
