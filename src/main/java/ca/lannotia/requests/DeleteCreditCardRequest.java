/*
 * Deletes a saved card. The card id and customer id are serialized with Gson and posted via
 * WebService.doHttpPost, and the reply is mapped to a DeleteCreditCardResponseModel.
 */
package ca.lannotia.requests;

import ca.lannotia.model.DeleteCreditCardRequestModel;
import ca.lannotia.model.DeleteCreditCardResponseModel;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;

public class DeleteCreditCardRequest {
    public DeleteCreditCardResponseModel deleteCreditCard(int cardID, String customerId) {
        // Stays null if the post throws, so callers must check for null.
        DeleteCreditCardResponseModel response = null;

        DeleteCreditCardRequestModel req = new DeleteCreditCardRequestModel();
        req.setCardDetailId(cardID);
        req.setCustomerId(customerId);
        try {
            String strResponse = WebService.doHttpPost(prepareRequest(req));
            response = parseJson(strResponse);
        } catch (Exception e) {

        }
        return response;
    }

    /**
     * Malformed JSON yields the empty default model instead of an exception.
     */
    public DeleteCreditCardResponseModel parseJson(String json) {
        DeleteCreditCardResponseModel response = new DeleteCreditCardResponseModel();
        Gson gson = new Gson();
        try {
            response = gson.fromJson(json, response.getClass());
        } catch (Exception e) {

        }
        return response;
    }


    private String prepareRequest(DeleteCreditCardRequestModel reqMerchants) {
        Gson gson = new Gson();
        String orderString = gson.toJson(reqMerchants);
        return orderString;
    }
}
