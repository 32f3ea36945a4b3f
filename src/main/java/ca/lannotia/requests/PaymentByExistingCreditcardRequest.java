/*
 * Builds a saved-card payment request from a cart. prepareVarients and prepareMenu read the cart
 * from OverAllOrderSummary, so payByExistingCreditCardRequest assigns that field before calling
 * them. Each cart entry is keyed by its product id, a bar and its 1-based position in key-set
 * order, which ties its quantity in the data map to its variant list. The JSON passes through
 * Html.fromHtml before posting, and the reply becomes a CreditCardPaymentResponseModel, or null
 * when posting throws.
 */
package ca.lannotia.requests;

import android.content.Context;
import android.text.Html;

import ca.lannotia.Grabb;
import ca.lannotia.model.CreditCardPaymentResponseModel;
import ca.lannotia.model.OrderSummaryModel;
import ca.lannotia.model.OrderSummaryModelWrapper;
import ca.lannotia.model.PaymentByExistingCreditCardNewRequest;
import ca.lannotia.utils.DateUtils;
import ca.lannotia.utils.GetDeviceInfo;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class PaymentByExistingCreditcardRequest {
    /**
     * Shared by the public entry method and both builders; it starts empty, so prepareMenu on a
     * fresh instance returns an empty map.
     */
    private HashMap<Integer, OrderSummaryModelWrapper> OverAllOrderSummary = new HashMap<>();
    private Context mContext;
    private GetDeviceInfo deviceInfo;

    public CreditCardPaymentResponseModel payByExistingCreditCardRequest(Context context, HashMap<Integer, OrderSummaryModelWrapper> overAllOrderSummary, int CustomerId,
                                                                         long merchantLocationId, int cardDetailId, double Amount, String specialRequirements, int queueTime, int prepareTime, String distanceInMeters, double discount, String discountType, String promoCode) {
        CreditCardPaymentResponseModel response = null;
        // Must be assigned before prepareVarients and prepareMenu run, since both iterate this
        // field.
        OverAllOrderSummary = overAllOrderSummary;
        mContext = context;
        deviceInfo = new GetDeviceInfo(mContext);
        PaymentByExistingCreditCardNewRequest request = new PaymentByExistingCreditCardNewRequest();
        request.setCustomerId(CustomerId);
        request.setMerchantLocationId(merchantLocationId);
        request.setCardDetailId(cardDetailId);

        request.setVariant(prepareVarients());
        request.setData(prepareMenu());
        request.setSpecialRequest(specialRequirements);
        request.setDistanceInMeters(distanceInMeters);
        request.setPromoCode(promoCode);
        request.setCouponWalletID("");

        // The time uses DateUtils' seconds format rather than getCurrentTime.
        request.setCurrentDateTime(DateUtils.getCurrentTimeSecondFormat());
        request.setQueueTime(queueTime);
        request.setPreparationTime(prepareTime);
        // The Android version and project build numbers from GetDeviceInfo go into the login
        // latitude and longitude fields, while the order coordinates come from the static
        // Grabb.Latitude and Grabb.Longitude.
        double os = deviceInfo.getAndroidVersionFloat();
        double build = deviceInfo.getProjectBuildFloat();
        request.setOrderLatitude(Grabb.Latitude);
        request.setOrderLongitude(Grabb.Longitude);
        request.setLoginLatitude(os);
        request.setLoginLongitude(build);
        try {
            // If prepareRequest caught an exception, its empty string is still posted.
            response = parseJson(WebService.doHttpPost(prepareRequest(request)));
        } catch (Exception e) {
        }
        return response;
    }

    private Object prepareVarients() {
        LinkedHashMap<String, List<HashMap<String, Long>>> map = new LinkedHashMap<>();
        int i = 0;
        // i counts every cart entry, including those skipped below, so keys match prepareMenu's
        // while both walk the same unchanged HashMap. Products 10 and 20 give "10|1" and "20|2",
        // and if only 20 has variants the map holds just "20|2".
        for (int orderID : OverAllOrderSummary.keySet()) {
            ArrayList<OrderSummaryModel> items = OverAllOrderSummary.get(orderID).getOrderSummaryList();

            // An entry adds a list only when its first item has a nonzero variant id; then each
            // item, in order, adds a one-entry map from variant id text to sub-variant id.
            List<HashMap<String, Long>> subList = new ArrayList<>();
            // 0 means no mandatory variant and suvariant
            if ((items.size() > 0) && items.get(0).getVariantId() != 0) {
                for (OrderSummaryModel item : items) {
                    HashMap<String, Long> menu = new HashMap<>();
                    menu.put(item.getVariantId() + "", item.getSubVariantId());
                    subList.add(menu);
                }
                // LinkedHashMap keeps insertion order, so the variant lists serialize in cart
                // iteration order.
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
            // Values are each entry's quantity: products 10 (quantity 2) and 20 (quantity 1) give
            // {"10|1":2,"20|2":1}, matching the prepareVarients keys.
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
            // A parse failure returns the empty model created above; a null reply gives null from
            // Gson.
            response = gson.fromJson(json, response.getClass());
        } catch (Exception e) {
        }
        return response;
    }

    /**
     * The JSON text goes through Html.fromHtml, so character references such as &amp; in field
     * values become plain characters before sending. Any exception makes this return an empty
     * string.
     */
    private String prepareRequest(PaymentByExistingCreditCardNewRequest reqMerchants) {
        String str = "", utf8String = "";
        try {
            Gson gson = new Gson();
            str = gson.toJson(reqMerchants);
            utf8String = Html.fromHtml(str).toString();
        } catch (Exception e) {
        }
        return utf8String;

    }
}
