/*
 * Reads a user's wallet balance by posting the "getwallet" command with the user id and parsing
 * the "Result" value as a double.
 */
package ca.lannotia.requests;

import ca.lannotia.webservice.WebService;

import org.json.JSONObject;

public class GetWalletRequest {

	public GetWalletRequest() {
	}
	
	 public double getWallet(String custId) {
		 double wallet=0; 
		 String strReq;
		    try {

		        strReq = "{ " + "\"CommandType\": " + "\"" +  "getwallet" + "\","
		                + "  \"UserId\": " + "\"" + custId + "\" } ";
		         String httpResponse = WebService.doHttpPost(strReq);

		        JSONObject mainJsonObject=new JSONObject(httpResponse);
		        wallet= Double.parseDouble(mainJsonObject.getString("Result"));
               
		    }

		    catch (Exception e)
		    {

		    	// Any failure, including a non-numeric Result, gives 0, the same value as a zero
		    	// balance.
		    	wallet=0;
		    }
		    return wallet;
		}

}
