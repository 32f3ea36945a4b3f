/*
 * Sends a contact or feedback message synchronously. The four inputs go into a request model,
 * which is serialized with Gson and posted via WebService.doHttpPost, and the reply is parsed back
 * into a ContactFeedbackResponse.
 */
package ca.lannotia.requests;

import ca.lannotia.model.ContactFeedbackRequestModel;
import ca.lannotia.model.ContactFeedbackResponse;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;

import java.io.IOException;

public class ContactFeedbackRequest {
    public ContactFeedbackResponse ContactFeedbackUserRquest(String emailId, String name, String comments, String phoneNumber) {

        ContactFeedbackRequestModel reqUser = new ContactFeedbackRequestModel();

        //Create User Input
        reqUser.setEmailId(emailId);
        reqUser.setName(name);
        reqUser.setComments(comments);
        reqUser.setPhone(phoneNumber);


        ContactFeedbackResponse result;
        //build request object
        String strReq = prepareRequest(reqUser);
        try {
            //send request object
            String httpResponse = WebService.doHttpPost(strReq);
            result = parseJson(httpResponse);
        } catch (IOException e) {
            // An IOException from the post returns null, so callers must handle null as well as an
            // empty parsed model.
            result = null;
        }
        return result;
    }

    /**
     * Malformed JSON leaves the freshly built empty response in place rather than throwing.
     */
    private ContactFeedbackResponse parseJson(String json){
        ContactFeedbackResponse response = new ContactFeedbackResponse();
        Gson gson = new Gson();
        try {
            response = gson.fromJson(json,response.getClass());
        } catch (Exception e) {

        }
        return response;
    }

    private String prepareRequest(ContactFeedbackRequestModel reqUser){
        Gson gson = new Gson();
        String orderString = gson.toJson(reqUser);
        return orderString;
    }
}
