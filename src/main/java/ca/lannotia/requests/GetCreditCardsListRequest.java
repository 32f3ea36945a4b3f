/*
 * Fetches a customer's saved credit cards from the web service and turns the reply into a response
 * model. getCardsList serializes a request holding the customer id, posts it through
 * WebService.doHttpPost, and hands the body to parseJson. parseJson calls getJSONResponse, which
 * replaces the static list field with the cards from the reply's "dtDetails" array, then wraps
 * that list as the result. Because the list is static, parseJson has to run getJSONResponse before
 * reading it.
 */
package ca.lannotia.requests;

import ca.lannotia.model.CreditCardListResultWrapper;
import ca.lannotia.model.CreditCardResultWrapper;
import ca.lannotia.model.CustomerCreditCardListResponseModel;
import ca.lannotia.model.CustomerCreditCardsListRequestModel;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCreditCardsListRequest {
	/**
	 * Shared by all instances; each getJSONResponse call assigns a fresh list, so a result built
	 * earlier keeps its own list.
	 */
	public static ArrayList<CreditCardListResultWrapper> list;
	CreditCardListResultWrapper ccrw;

	/**
	 * Returns null when serializing, posting or parsing throws, because the exception is swallowed
	 * here.
	 */
	public CustomerCreditCardListResponseModel getCardsList(int customerId) {
		CustomerCreditCardListResponseModel response = null;
		String strReq;
		CustomerCreditCardsListRequestModel req = new CustomerCreditCardsListRequestModel();
		req.setCustomerId(customerId);

		try {
			strReq = this.prepareRequest(req);
			String httpResponse = WebService.doHttpPost(strReq);
			response = this.parseJson(httpResponse);
		} catch (Exception e) {

		}
		return response;
	}

	public CustomerCreditCardListResponseModel parseJson(String json) {
		CustomerCreditCardListResponseModel response = new CustomerCreditCardListResponseModel();

		try {
			int code = getJSONResponse(json);
			response.setErrorCode(code);

			CreditCardResultWrapper result = new CreditCardResultWrapper();
			result.setDtDetails(list);

			response.setResult(result);

		} catch (Exception e) {
		}
		return response;
	}

	private String prepareRequest(CustomerCreditCardsListRequestModel reqMerchants) {
		String strReqMerchants;
		// The adapter applies to every Collection in the model, so empty collections turn into
		// null and drop out of the request text.
		Gson gson = new GsonBuilder().registerTypeHierarchyAdapter(Collection.class, new CollectionAdapter()).create();
		strReqMerchants = gson.toJson(reqMerchants);
		return strReqMerchants;
	}

	// Serializes empty collections as null so they are left out of the request
	class CollectionAdapter implements
            JsonSerializer<Collection<?>> {

        @Override
        public JsonElement serialize(Collection<?> src, Type typeOfSrc, JsonSerializationContext context) {
            JsonArray array = null;

            // Null or empty input gives null; a two-item collection gives a two-element array,
            // with each item serialized through the context so it keeps its normal adapter.
            if (src != null && !src.isEmpty()) {
                array = new JsonArray();

                for (Object child : src) {
                    JsonElement element = context.serialize(child);
					array.add(element);
                }
            }
            return array;
        }


    }

	/**
	 * "Result" is read as text and parsed again to reach the "dtDetails" array, and each entry
	 * becomes one wrapper appended in order. A JSONException ends the loop and keeps the cards
	 * read so far.
	 */
	public int getJSONResponse(String reponse) {
		int code = 0;
		list = new ArrayList<>();
		try {
			JSONObject js = new JSONObject(reponse);
			String result = js.getString("Result");
			JSONObject jObject = new JSONObject(result);
			JSONArray jArray = new JSONArray();
			jArray = jObject.getJSONArray("dtDetails");
			for (int i = 0; i < jArray.length(); i++) {
				ccrw = new CreditCardListResultWrapper();
				JSONObject js1 = jArray.getJSONObject(i);
				// The opt readers give 0 or an empty string for missing keys, so an absent field
				// does not stop parsing.
				int CardDetailId = js1.optInt("CardDetailId");
				String CardNumber = js1.optString("CardNumber");
				int ExpiryMonth = js1.optInt("ExpiryMonth");
				int ExpiryYear = js1.optInt("ExpiryYear");
				String CVVNumber = js1.optString("CVVNumber");
				// Read with getString, so an entry without "Amount" throws JSONException and ends
				// parsing at that card.
				String Amount = js1.getString("Amount");
				String CardType = js1.optString("CardType");
				String FirstName = js1.optString("FirstName");
				String LastName = js1.optString("LastName");
				String Street = js1.optString("Street");
				String PostalCode = js1.optString("PostalCode");
				String City = js1.optString("City");
				String State = js1.optString("State");
				String CountryCode = js1.optString("CountryCode");
				ccrw.setCardDetailId(CardDetailId);
				ccrw.setCardNumber(CardNumber);
				ccrw.setExpiryMonth(ExpiryMonth);
				ccrw.setExpiryYear(ExpiryYear);
				// A CVV of a single space is stored as null; an empty string from a missing key is
				// kept.
				if(CVVNumber.equalsIgnoreCase(" "))
				{
					CVVNumber=null;
				}
				ccrw.setCVVNumber(CVVNumber);
				ccrw.setCardType(CardType);
				ccrw.setFirstName(FirstName);
				ccrw.setLastName(LastName);
				ccrw.setStreet(Street);
				ccrw.setPostalCode(PostalCode);
				ccrw.setCity(City);
				ccrw.setState(State);
				ccrw.setCountryCode(CountryCode);
				list.add(ccrw);
			}
			if (code == 1) {
				code = 1;
			} else if (code == 0) {
				code = 0;
			}
		}
		// Catch Exception
		catch (JSONException e) {
		}
		return code;
	}
}
