/*
 * Copies login or registration details into a LoginRequestModel, serializes it with Gson and posts
 * it. The reply is mapped to a LoginUserResponseModel by a Gson that ignores fields declared on
 * RealmObject. Only IOException is caught in Login, so it yields null, while Gson's unchecked
 * parse exceptions reach the caller.
 */
package ca.lannotia.requests;

import ca.lannotia.model.LoginRequestModel;
import ca.lannotia.model.LoginUserResponseModel;
import ca.lannotia.webservice.WebService;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.RealmObject;

import java.io.IOException;

public class LoginUserRequest {

    public LoginUserResponseModel Login(String emailId, String password, boolean isRegisteredUsingFacebook, String lfname, String lLname, String lphone,
                                        String token, String lpicture, String dviceId, String flag) {
        LoginUserResponseModel loginResponse = null;
        LoginRequestModel req = new LoginRequestModel();
        req.setEmailId(emailId);
        req.setPassword(password);
        req.setFirstName(lfname);
        req.setLastName(lLname);
        req.setPhone(lphone);
        req.setToken(token);
        req.setPicture(lpicture);
        req.setDeviceToken(dviceId);
        // dviceId is sent as the device token and flag as the device type.
        req.setDeviceType(flag);

        req.setRegisteredUsingFacebook(isRegisteredUsingFacebook);
        // The request JSON is built outside the try, so an exception while serializing is not
        // caught here.
        String strReq = prepareRequest(req);
        try {
            // send request
            String httpResponse = WebService.doHttpPost(strReq);
            // parse response
            loginResponse = parseJson(httpResponse);

        } catch (IOException e) { // some error
        }

        return loginResponse;
    }


    private LoginUserResponseModel parseJson(String json) {
        // A field is skipped only when its declaring class is RealmObject itself, so fields
        // inherited from RealmObject are not filled from JSON, while fields declared on the model
        // classes are.
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getDeclaringClass().equals(RealmObject.class);
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                // No whole class is excluded; only the field rule above applies.
                return false;
            }
        }).create();


        // Gson returns null for a null reply, so Login can return null even without an exception.
        LoginUserResponseModel response = gson.fromJson(json, LoginUserResponseModel.class);

        return response;
    }

    private String prepareRequest(LoginRequestModel loginRequestModel) {
        Gson gson = new Gson();
        return gson.toJson(loginRequestModel);
    }
}
