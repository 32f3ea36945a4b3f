/*
 * Posts a JSON command that adds a referral code to a user's wallet and returns the raw reply
 * text, or null when any exception is thrown.
 */
package ca.lannotia.requests;

import ca.lannotia.webservice.WebService;

import com.google.gson.JsonObject;

public class addReferralCodeToWalletRequest
{

    public String addReferralCode(String custID, String code)
    {
        String s = null;
        String strReq;

        try
        {
            // built as a JSON object so quotes in the values are escaped
            JsonObject body = new JsonObject();
            body.addProperty("CommandType", "addcodetowallet");
            // String.valueOf turns a null id or code into the text "null" instead of leaving the
            // property out.
            body.addProperty("UserId", String.valueOf(custID));
            body.addProperty("Code", String.valueOf(code));
            strReq = body.toString();

            s =  WebService.doHttpPost(strReq);
        }
        catch (Exception x)
        {
        }

        return s;
    }

}
