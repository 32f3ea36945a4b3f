/*
 * Removes a stored PayPal vault by its id. It posts a DeletePaypalRequestModel and reads the reply
 * into the same DeleteCreditCardResponseModel type that card deletion uses.
 */
package ca.lannotia.requests;

import android.util.Log;

import ca.lannotia.model.DeleteCreditCardResponseModel;
import ca.lannotia.model.DeletePaypalRequestModel;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;

public class DeletePaypalVaultRequest {

    public DeleteCreditCardResponseModel deleteVault(final String vaultId) {

        DeleteCreditCardResponseModel response = null;
        DeletePaypalRequestModel requestModel = new DeletePaypalRequestModel();
        requestModel.setVaultId(vaultId);

        try {
            String strResponse = WebService.doHttpPost(prepareRequest(requestModel));
            response = parseJson(strResponse);
        } catch (Exception e) {
            // A failed post is logged and the method returns null.
            Log.d("Grabb", "error message:" + e.getMessage());
        }

        return response;
    }


    /**
     * Logs the error and returns the empty model when the body is not valid JSON for the model.
     */
    public DeleteCreditCardResponseModel parseJson(String json) {
        DeleteCreditCardResponseModel response = new DeleteCreditCardResponseModel();
        Gson gson = new Gson();
        try {
            response = gson.fromJson(json, response.getClass());
        } catch (Exception e) {
            Log.d("Grabb", "error message:" + e.getMessage());
        }
        return response;
    }


    private String prepareRequest(DeletePaypalRequestModel requestModel) {
        Gson gson = new Gson();
        String orderString = gson.toJson(requestModel);
        return orderString;
    }
}
