/*
 * Builds a PayPal payment request from a cart and posts it. The cart is stored in
 * OverAllOrderSummary first, because prepareVarients and prepareMenu both iterate that field to
 * build the variant and quantity maps. Both maps use matching product-id-and-position keys. The
 * JSON goes through Html.fromHtml before posting, and the reply maps to a
 * CreditCardPaymentResponseModel, or null when posting throws.
 */
package ca.lannotia.requests;

import android.content.Context;
import android.text.Html;

import ca.lannotia.Grabb;
import ca.lannotia.model.CreditCardPaymentResponseModel;
import ca.lannotia.model.OrderSummaryModel;
import ca.lannotia.model.OrderSummaryModelWrapper;
import ca.lannotia.model.PaymentWithPaypalNewRequestModel;
import ca.lannotia.utils.DateUtils;
import ca.lannotia.utils.GetDeviceInfo;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class PaymentWithPaypalRequest {
    /**
     * Starts empty and is replaced on each payWithPaypalRequest call, so the builders see the cart
     * of the latest call.
     */
    private HashMap<Integer, OrderSummaryModelWrapper> OverAllOrderSummary = new HashMap<>();

    private GetDeviceInfo deviceInfo;

    public CreditCardPaymentResponseModel payWithPaypalRequest(Context mContext, HashMap<Integer, OrderSummaryModelWrapper> overAllOrderSummary,
                                                               int CustomerId, long merchantLocationId, String vaultId,
                                                               double Amount, String specialRequirements, int queueTime, int prepareTime, String distanceInMeters, double discount, String discountType, String promoCode) {
        CreditCardPaymentResponseModel response = null;
        // Has to be set before prepareVarients and prepareMenu run below.
        OverAllOrderSummary = overAllOrderSummary;
        deviceInfo = new GetDeviceInfo(mContext);
        PaymentWithPaypalNewRequestModel request = new PaymentWithPaypalNewRequestModel();
        request.setCustomerId(CustomerId);
        request.setMerchantLocationId(merchantLocationId);
        // vaultId takes the place of the card detail id used by the saved-card payment request.
        request.setVaultID(vaultId);

        request.setVariant(prepareVarients());
        request.setData(prepareMenu());
        request.setCurrentDateTime(DateUtils.getCurrentTimeSecondFormat());
        request.setSpecialRequest(specialRequirements);
        request.setDistanceInMeters(distanceInMeters);
        request.setPromoCode(promoCode);
        request.setQueueTime(queueTime);
        request.setPreparationTime(prepareTime);
        // Android version and project build numbers are sent in the login latitude and longitude
        // fields; the order coordinates come from the static Grabb values.
        double os = deviceInfo.getAndroidVersionFloat();
        double build = deviceInfo.getProjectBuildFloat();
        request.setOrderLatitude(Grabb.Latitude);
        request.setOrderLongitude(Grabb.Longitude);
        request.setLoginLatitude(os);
        request.setLoginLongitude(build);

        String httpResponse = null;
        try {
            // send request
            httpResponse = WebService.doHttpPost(prepareRequest(request));
            // parse response
            response = parseJson(httpResponse);

        } catch (Exception e) {
        }

        return response;
    }


    private Object prepareVarients() {
        LinkedHashMap<String, List<HashMap<String, Long>>> map = new LinkedHashMap<>();
        int i = 0;
        // Position i advances for every entry, even those without variants, so
        // "productId|position" keys stay aligned with prepareMenu over the same unchanged map.
        for (int orderID : OverAllOrderSummary.keySet()) {
            ArrayList<OrderSummaryModel> items = OverAllOrderSummary.get(orderID).getOrderSummaryList();

            List<HashMap<String, Long>> subList = new ArrayList<>();
            // A first item with variant id 0 means no variants, and the whole entry is left out of
            // the map.
            if ((items.size() > 0) && items.get(0).getVariantId() != 0) {
                for (OrderSummaryModel item : items) {
                    HashMap<String, Long> menu = new HashMap<>();
                    menu.put(item.getVariantId() + "", item.getSubVariantId());
                    subList.add(menu);
                }
                // For product 7 at position 2 with variants (3→11) and (4→0), this stores "7|2" →
                // [{"3":11},{"4":0}].
                map.put(OverAllOrderSummary.get(orderID).getProductId() + "|" + (i + 1), subList);
            }// if not variants .i.e not comes to if loop
            i++;

        }
        return map;
    }

    public Object prepareMenu() {
        HashMap<String, Integer> ProductSummary = new HashMap<>();
        StringBuffer productArray = new StringBuffer();
        productArray.append("{");
        int i = 0;

        for (int orderID : OverAllOrderSummary.keySet()) {
            // Each key maps to the entry's quantity, giving for example {"7|2":1} alongside the
            // variant key above.
            ProductSummary.put(OverAllOrderSummary.get(orderID).getProductId() + "|" + (i + 1), OverAllOrderSummary.get(orderID).getQuantity());
            i++;
        }
        productArray.append("}");

        return ProductSummary;
    }


    public CreditCardPaymentResponseModel parseJson(String json) {
        CreditCardPaymentResponseModel response = new CreditCardPaymentResponseModel();
        Gson gson = new Gson();
        try {
            // A parse failure keeps the empty model built above.
            response = gson.fromJson(json, response.getClass());
        } catch (Exception e) {
        }
        return response;
    }


    private String prepareRequest(PaymentWithPaypalNewRequestModel reqMerchants) {
        String str = "", utf8String = "";
        try {
            Gson gson = new Gson();
            str = gson.toJson(reqMerchants);
            // Html.fromHtml turns character references in the JSON, such as &amp;, into plain
            // characters; any exception leaves the result as an empty string.
            utf8String = Html.fromHtml(str).toString();
        } catch (Exception e) {
        }
        return utf8String;
    }
}
