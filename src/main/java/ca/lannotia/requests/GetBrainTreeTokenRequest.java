/*
 * Fetches a client token for a customer by posting a hand-built generatetoken command and reading
 * Result.Token from the reply; any failure yields null.
 */
package ca.lannotia.requests;

import ca.lannotia.webservice.WebService;

import org.json.JSONObject;

public class GetBrainTreeTokenRequest {
    public String getToken(int customerId){
        String token = null;
        try {
            // customerId is written as a JSON string value, for example 42 becomes "CustomerId":
            // "42".
            String strReq = "{ \"CommandType\": \"generatetoken\",  \"CustomerId\": \"" + customerId + "\" } ";
            String httpResponse = WebService.doHttpPost(strReq);
            token = getTokenFromJson(httpResponse);
        } catch (Exception e) {

        }
        return token;
    }

    private String getTokenFromJson(String str){
        String ret = null;
        try{
            JSONObject jo = new JSONObject(str);
            // getJSONObject throws when Result is missing or is not an object, and the catch then
            // leaves ret null.
            jo = jo.getJSONObject("Result");
            if(jo != null){
                ret = jo.getString("Token");
            }

        }catch(Exception e) {

        }
        return ret;
    }
}
