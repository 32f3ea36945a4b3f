/*
 * Copies a customer id and profile fields into an UpdateUserRequestModel, serialises it with Gson,
 * posts it through WebService.doHttpPost and parses the reply into an UpdateUserResponse. Each
 * call builds fresh models, and the class keeps no state between calls.
 */
package ca.lannotia.requests;

import ca.lannotia.model.UpdateUserRequestModel;
import ca.lannotia.model.UpdateUserResponse;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;

import java.io.IOException;

public class
        UpdateUserRequest {

    public UpdateUserRequest()
    {
        super();
    }


    /**
     * Returns null when the post throws an IOException; other runtime exceptions from the post are
     * not caught here and reach the caller.
     */
    public UpdateUserResponse UpdatedUser(String cmsId, String firstName,
                                                  String LastName, String phone, String picture)
    {
        UpdateUserResponse response = null;
        String strReq;
        UpdateUserRequestModel reqUser = new UpdateUserRequestModel();

        reqUser.setCustomerId(cmsId);
        reqUser.setFirstName(firstName);
        reqUser.setLastName(LastName);
        reqUser.setPhone(phone);
        reqUser.setPicture(picture);

        strReq = prepareRequest(reqUser);

        try
        {
            String httpResponse = WebService.doHttpPost(strReq);
            response = parseJson (httpResponse);
        }
        catch (IOException e)
        {
        }

        return response;
    }


    private UpdateUserResponse parseJson(String json)
    {
        UpdateUserResponse response = new UpdateUserResponse();
        final Gson gson = new Gson();
        try
        {
            // A parse error returns the empty response built above, while an empty body makes Gson
            // return null, which the caller then receives.
            response = gson.fromJson(json, response.getClass());

        }
        catch (Exception e)
        {
        }

        return response;

    }
    private String prepareRequest (UpdateUserRequestModel reqUser)
    {
        final Gson gson = new Gson();
        String json = gson.toJson(reqUser);

        return json;
    }

}
