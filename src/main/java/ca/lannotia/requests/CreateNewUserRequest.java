/*
 * Registers a new user by email or social login and returns the server's envelope as a
 * CreateUserResponseModel. The request model is serialized with plain Gson and posted. The reply
 * is read with org.json for ErrorCode, ErrorMessage and isError, while the nested Result object
 * goes to a Gson instance that skips fields declared on RealmObject and maps it to a
 * LoginResultModel.
 */
package ca.lannotia.requests;

import ca.lannotia.model.CreateUserResponseModel;
import ca.lannotia.model.CreateaNewUserRequestModel;
import ca.lannotia.model.LoginResultModel;
import ca.lannotia.webservice.WebService;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.RealmObject;

import org.json.JSONObject;

public class CreateNewUserRequest {


    public CreateUserResponseModel CreateUserRquest(String emailId, String password, String firstname, String lastname, String phone, String socialID, boolean isRegistered, String imUrl, String deviceID, String deviceType) {

        CreateUserResponseModel response = new CreateUserResponseModel();
        CreateaNewUserRequestModel reqUser = new CreateaNewUserRequestModel();

        reqUser.setEmailId(emailId);
        reqUser.setPassword(password);
        reqUser.setFirstName(firstname);
        reqUser.setLastName(lastname);
        reqUser.setPhone(phone);
        reqUser.setSocialID(socialID);
        reqUser.setRegisteredUsingFacebook(isRegistered);
        reqUser.setPicture(imUrl);
        reqUser.setDeviceToken(deviceID);
        reqUser.setDeviceType(deviceType);

        String strReq = prepareRequest(reqUser);

        try {
            //send request object
            String httpResponse = WebService.doHttpPost(strReq);

            //Building json structure from api response.
            JSONObject json = new JSONObject(httpResponse);
            // getInt, getString and getBoolean throw when a key is missing or has the wrong type;
            // the catch then makes the whole method return null.
            response.setErrorCode(json.getInt("ErrorCode"));
            response.setErrorMessage(json.getString("ErrorMessage"));
            // A missing or JSON-null Result is skipped, so the result is left unset instead of
            // failing the call.
            if (!json.isNull("Result")) {
                // getString on a nested object returns that object's JSON text, which parseJson
                // then maps.
                String loginResultString = json.getString("Result");
                response.setResult(parseJson(loginResultString));
            }
            response.setError(json.getBoolean("isError"));

        } catch (Exception e) {
            response = null;
        }

        return response;
    }

    private LoginResultModel parseJson(String json) {

        LoginResultModel response = new LoginResultModel();

        try {
            // The exclusion strategy skips only fields whose declaring class is RealmObject
            // itself, so Gson never reads or writes the Realm base-class internals.
            Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }

                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getDeclaringClass().equals(RealmObject.class);
                }
            }).create();

            // Malformed JSON leaves the empty LoginResultModel built above.
            response = gson.fromJson(json, response.getClass());
        } catch (Exception e) {

        }

        return response;
    }

    private String prepareRequest(CreateaNewUserRequestModel reqUser) {
        Gson gson = new Gson();
        String orderString = gson.toJson(reqUser);
        return orderString;
    }

}
