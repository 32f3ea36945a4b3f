/*
 * Formats the cuisine ids as a brace-wrapped list and packs them with location, search, time,
 * customer and city filters into a NearbyMerchantsRequestModel. It posts that model's Gson JSON
 * and maps the reply to a NearbyMerchantsResponseModel. Exceptions from building or posting the
 * request are logged and give null, while a reply Gson cannot parse gives an empty model.
 */
package ca.lannotia.requests;

import android.util.Log;

import ca.lannotia.model.NearbyMerchantsRequestModel;
import ca.lannotia.model.NearbyMerchantsResponseModel;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;

public class NearbyMerchentsRequest {
    public NearbyMerchantsResponseModel getNearbyMerchants(String lat, String lng, int radius, int waiting_time, int[] cuisin_ids,
                                                           String searchText, String zipcode, String time, long CustomerId, String City) {

        StringBuffer buf = new StringBuffer();
        // For ids {3, 7, 12} the buffer becomes "{3,7,12}"; a null or empty array leaves it empty,
        // and an empty string is passed on.
        if ((cuisin_ids != null) && (cuisin_ids.length > 0)) {
            if (cuisin_ids.length > 0) {
                buf.append("{");
                for (int i = 0; i < cuisin_ids.length; i++) {
                    if (i == cuisin_ids.length - 1) {
                        buf.append(cuisin_ids[i]);
                    } else {
                        buf.append(cuisin_ids[i] + ",");
                    }
                }
                buf.append("}");
            }
        }
        // A zero or negative radius falls back to 8000 before it is placed in the request.
        if (radius <= 0)
            radius = 8000;

        NearbyMerchantsResponseModel response = null;
        NearbyMerchantsRequestModel merchants = new NearbyMerchantsRequestModel(lat, lng, radius, waiting_time,
                buf.toString(),
                zipcode, searchText, time);
        merchants.setCustomerID((CustomerId));
        merchants.setCity(City);
        try {
            response = parseJson(WebService.doHttpPost(prepareRequest(merchants)));
        } catch (Exception e) {
            // If the exception has no message, the log text reads "nullmessage".
            Log.d("Grabb", e.getMessage() + "message");
        }

        return response;
    }

    private NearbyMerchantsResponseModel parseJson(String json) {
        NearbyMerchantsResponseModel response = new NearbyMerchantsResponseModel();
        Gson gson = new Gson();
        try {
            // When parsing throws, the empty model created above is returned; a null reply instead
            // makes Gson return null.
            response = gson.fromJson(json, response.getClass());
        } catch (Exception e) {
        }

        return response;
    }

    private String prepareRequest(NearbyMerchantsRequestModel reqMerchants) {
        Gson gson = new Gson();
        return gson.toJson(reqMerchants);
    }
}
