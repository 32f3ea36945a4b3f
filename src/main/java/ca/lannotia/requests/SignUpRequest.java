/*
 * Copies the sign-up fields into a SignUpModel, serialises it with Gson and posts it to one of two
 * endpoints, chosen by the Facebook flag. The HTTP status and the raw body text are kept in
 * fields. Callers run SignUp first, then read getResponseCode and parse the stored body through
 * getResponseMessage or getErrorMessage; both of those read the same text.
 */
package ca.lannotia.requests;

import android.util.Log;

import ca.lannotia.model.ErrorMessageModel;
import ca.lannotia.model.SignUpModel;
import ca.lannotia.model.SignUpResponseModel;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class SignUpRequest
{
    /**
     * Stays 0 if SignUp was never called or its request threw an IOException, so 0 means no
     * response was received.
     */
    private int ResponseCode = 0;
    /**
     * Raw response body, empty until a request completes; Gson parses an empty string to null, so
     * both readers return null in that case.
     */
    private String ResponseMessage = "";

    public void SignUp(String email, String password, String firstName,
                       String LastName, String phone, String conponCode, String avatarUrl,
                       String DeviceToken, String DeviceType, boolean FacebookLogin)
    {
        SignUpModel signUp = new SignUpModel();
        signUp.setEmail(email);
        signUp.setPassword (password);
        signUp.setFirstName(firstName);
        signUp.setLastName(LastName);
        signUp.setPhone(phone);
        signUp.setPicture(avatarUrl);
        signUp.setCouponCode(conponCode);
        signUp.setDeviceToken(DeviceToken);
        signUp.setDeviceType(DeviceType);
        String requestUrl;
        // The flag picks only the endpoint; the same payload fields are sent either way.
        if(FacebookLogin)
        {
            requestUrl = "https://partners.storeapp.example/API/v1/SignUp/FaceBook";
        }
        else
        {
            requestUrl =  "https://partners.storeapp.example/API/v1/SignUp/Mobile";
        }


        try
        {
            Response response = WebService.doHttpPostV2(requestUrl, prepareRequest(signUp));
            ResponseCode = response.code();
            ResponseMessage = response.body().string();
        }
        catch (IOException e)
        {
            Log.d("StoreApp", "Exception: " + e.getMessage());
        }

    }

    public int getResponseCode ()
    {
        return ResponseCode;
    }

    public SignUpResponseModel getResponseMessage ()
    {
        return parseJson (ResponseMessage);
    }

    private SignUpResponseModel parseJson(String json)
    {
        SignUpResponseModel response = new SignUpResponseModel();

        Gson gson = new Gson();

        // Unlike the other parsers in these requests, parse errors are not caught here, so a
        // malformed body throws JsonSyntaxException to the caller.
        return gson.fromJson(json, response.getClass());

    }

    public ErrorMessageModel getErrorMessage ()
    {
        ErrorMessageModel response = new ErrorMessageModel();
        Gson gson = new Gson();

        // Reads the same stored body as getResponseMessage, but in the error shape; a malformed
        // body also throws here.
        return gson.fromJson(ResponseMessage, response.getClass());
    }

    private String prepareRequest (SignUpModel signUpModel)
    {
        final Gson gson = new Gson();
        String json = gson.toJson(signUpModel);

        return json;
    }
}
