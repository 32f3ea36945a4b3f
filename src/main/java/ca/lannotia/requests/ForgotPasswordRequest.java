/*
 * Asks the server to start password recovery for one email address. The address is wrapped in a
 * model, serialized with Gson and posted, and the reply is parsed into a
 * ForgetpasswordResponseModel.
 */
package ca.lannotia.requests;

import ca.lannotia.model.ForgetpasswodRequestModel;
import ca.lannotia.model.ForgetpasswordResponseModel;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;

import java.io.IOException;

public class ForgotPasswordRequest {
    public ForgetpasswordResponseModel ForgotPassword(String EmailID) {
        // Remains null when the post throws IOException; other exceptions from the post propagate
        // to the caller.
        ForgetpasswordResponseModel ForgetResponse = null;

        ForgetpasswodRequestModel req = new ForgetpasswodRequestModel();
        req.setEmailId(EmailID);
        String strReq = prepareRequest(req);
        try {
            //prepare http call
            String httpResponse = WebService.doHttpPost(strReq);
            //parse json
            ForgetResponse = parseJson(httpResponse);
        } catch (IOException e) {
        }
        return ForgetResponse;
    }

    /**
     * Parse errors are swallowed, and the empty model built first is returned.
     */
    private ForgetpasswordResponseModel parseJson(String json) {
        ForgetpasswordResponseModel response = new ForgetpasswordResponseModel();
        Gson gson = new Gson();
        try {
            response = gson.fromJson(json, response.getClass());
        } catch (Exception e) {

        }
        return response;
    }

    private String prepareRequest(ForgetpasswodRequestModel forgotPasswordRequest) {
        Gson gson = new Gson();
        String orderString = gson.toJson(forgotPasswordRequest);
        return orderString;
    }
}
