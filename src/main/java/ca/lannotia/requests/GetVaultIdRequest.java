/*
 * Looks up the PayPal vault record saved for a customer. getVaultId hand-builds a request with the
 * "userpaypalvaultlist" command and the customer id, reads "Result" as text, and decodes it as a
 * list of vault records. It returns the first record. An empty list, an I/O failure or a JSON
 * error gives null.
 */
package ca.lannotia.requests;

import ca.lannotia.model.PaypalVault;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetVaultIdRequest {

	 private List<PaypalVault> vaultList;
	 private String VaultId;
	 private String EmailId;
    String httpResponse = null;

    public GetVaultIdRequest() {
    }


    public PaypalVault getVaultId(int custId) {
        Gson gson = new Gson();
        String strReq;
        String result;
        PaypalVault paypalVault;

        try {

            // The numeric id is written as a quoted string, so customer 42 is sent as
            // "CustomerId": "42".
            strReq = "{ " + "\"CommandType\": " + "\"" +  "userpaypalvaultlist" + "\","
                    + "  \"CustomerId\": " + "\"" + custId + "\" } ";
            httpResponse = WebService.doHttpPost(strReq);

            JSONObject mainJsonObject=new JSONObject(httpResponse);
            result= mainJsonObject.getString("Result");

            if (result != null) {
                Type listType = new TypeToken<List<PaypalVault>>() {
                }.getType();
            	vaultList = gson
                        .fromJson(result, listType);
            }
            
            // Only the first record is returned, and any further records are ignored.
            if (vaultList != null && vaultList.size() > 0 )
            {
             paypalVault = vaultList.get(0);
            }
            else paypalVault = null;
            
            
            
        }

        catch (IOException | JSONException e)
        {

        	paypalVault = null;
        }
        return paypalVault;
    }
}
