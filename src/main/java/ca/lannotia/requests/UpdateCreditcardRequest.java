/*
 * Serialises a credit-card update model to JSON, posts it through WebService.doHttpPost and parses
 * the returned text into an UpdateCreditCardResponseModel. prepareRequest, the post and parseJson
 * run in that order within one call.
 */
package ca.lannotia.requests;

import ca.lannotia.model.UpdateCreditCardRequestModel;
import ca.lannotia.model.UpdateCreditCardResponseModel;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;

public class UpdateCreditcardRequest
{
    public UpdateCreditcardRequest ()
    {
        super();
    }

    public UpdateCreditCardResponseModel updateCreditCard(UpdateCreditCardRequestModel request)
    {
        UpdateCreditCardResponseModel model = null;

        try
        {
            // parseJson catches its own errors, so a null result here means the post or the
            // serialisation threw, or the body was empty.
            model = parseJson (WebService.doHttpPost(prepareRequest(request)));
        }
        catch (Exception x)
        {
        }

        return model;
    }


    public UpdateCreditCardResponseModel parseJson(String json)
    {

        UpdateCreditCardResponseModel response = new UpdateCreditCardResponseModel();
        final Gson gson = new Gson();
        try
        {
            // On any parse error, the empty model created above is returned.
            response = gson.fromJson(json, response.getClass());

        }
        catch (Exception e)
        {
        }

        return response;
    }

    private String prepareRequest (UpdateCreditCardRequestModel reqMerchants)
    {
        final Gson gson = new Gson();
        String json = gson.toJson(reqMerchants);

        return json;
    }


}
