/*
 * Sends an addpaypaltovaultv2 command with the nonce, customer id and payer email. It returns true
 * only when the reply's isError flag is false. Any exception, including a reply without isError,
 * gives false.
 */
package ca.lannotia.requests;

import ca.lannotia.webservice.WebService;

import org.json.JSONObject;

public class PostNonceRequest {
    public boolean postNonce(String nonce, int custId, String emailId) {
        boolean response = false;
        try {
            // JSONObject.quote escapes and wraps the nonce and email, while custId is written as a
            // quoted string.
            String strReq = "{ \"CommandType\":\"addpaypaltovaultv2\"," +
                    "\"NonceMethod\":" + JSONObject.quote(nonce) + "," +
                    "\"CustomerId\":\"" + custId + "\"," +
                    "\"PayerEmail\":" + JSONObject.quote(emailId) + "} ";

            String httpResponse = WebService.doHttpPost(strReq);
            boolean isError = new JSONObject(httpResponse).getBoolean("isError");
            if (!isError) {
                response = true;
            } else {
                response = false;
            }
        } catch (Exception ex) {

        }
        return response;
    }

}
