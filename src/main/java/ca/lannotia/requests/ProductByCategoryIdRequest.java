/*
 * Posts a ProductsByCategoryId built from the category, an empty timestamp and the merchant
 * location. It then unwraps the product list from the result of the Gson-mapped reply. Any
 * exception, including a missing result, returns null.
 */
package ca.lannotia.requests;

import ca.lannotia.bean.ProductsByCategoryId;
import ca.lannotia.bean.ProductsByCategoryIdResponse;
import ca.lannotia.bean.ProductsListWrapper;
import ca.lannotia.model.MenuProductModel;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;

import java.util.ArrayList;

public class ProductByCategoryIdRequest {
    public ArrayList<MenuProductModel> getProductsByCategoryId(long catId, boolean isFromBackround, long MerchantLocationID) {

        ArrayList<MenuProductModel> list = null;

        // http request

        try {
            String timestamp = "";
            // send request
            String strResponse = WebService.doHttpPost(prepareRequest(new ProductsByCategoryId(catId, timestamp, MerchantLocationID)));
            // parse response
            ProductsByCategoryIdResponse httpResponse = parseJson(strResponse);
            // If getResult() returns null, the next line throws and the catch leaves list null.
            ProductsListWrapper wrapper = httpResponse.getResult();
            list = wrapper.getProductsList();
        } catch (Exception e) {
        }

        return list;
    }

    private ProductsByCategoryIdResponse parseJson(String json) {
        ProductsByCategoryIdResponse response = new ProductsByCategoryIdResponse();
        Gson gson = new Gson();
        try {
            // A parse failure keeps the empty response built above, and a null reply makes Gson
            // return null.
            response = gson.fromJson(json, response.getClass());
        } catch (Exception e) {
        }

        return response;

    }

    private String prepareRequest(ProductsByCategoryId productsByCategoryId) {
        Gson gson = new Gson();
        return gson.toJson(productsByCategoryId);
    }
}
