/*
 * Shows the items of one order: a merchant header filled from intent extras, then one row per
 * product with its quantity and grouped variant choices. onCreate fills the header and starts
 * GetReOrder with the order id as text; its background call fetches the order detail and
 * onPostExecute inflates rows into the OrderItemList container. getEachMenuText supplies the
 * distinct variant names that group each product's sub-variants onto one line apiece.
 */
package ca.lannotia;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.lannotia.Library.MerchantLogos;
import ca.lannotia.model.GetCustomerPastOrdersResponseModel;
import ca.lannotia.model.LastOrderResponseModel;
import ca.lannotia.model.ProductModel;
import ca.lannotia.requests.GetLastOrderDetailRequest;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class OrderSummaryActivity extends AppCompatActivity {
    private int OrderId;
    private LinearLayout VariantList;
    LayoutInflater layoutInflater;
    Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);
        // -100 when the extra is missing; it is still sent to the server, as "-100".
        OrderId = getIntent().getIntExtra("OrderId", -100);
        String MerchantNameTxt = getIntent().getStringExtra("MerchantName");
        String MerchantAddressTxt = getIntent().getStringExtra("MerchantAddress");
        MerchantLogos merchantLogos = new MerchantLogos(this);

        ImageView MerchantLogo = (ImageView) findViewById(R.id.MerchantLogo);


        TextView MerchantName = (TextView) findViewById(R.id.MerchantName);
        TextView MerchantAddress = (TextView) findViewById(R.id.MerchantAddress);
        VariantList=(LinearLayout)findViewById(R.id.OrderItemList);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Grabb application = (Grabb) getApplication();
        mTracker = application.getDefaultTracker();
        layoutInflater=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);

        // The URL from MerchantLogos is loaded into the logo view; an empty string leaves the view
        // as laid out.
        String MerchantBannerUrl= merchantLogos.getMerchantLogo(MerchantNameTxt);
        if(!MerchantBannerUrl.isEmpty())
        {
            Picasso.with(this).load(MerchantBannerUrl).into(MerchantLogo);
        }
        MerchantName.setText(MerchantNameTxt);
        MerchantAddress.setText(MerchantAddressTxt);

        // Rows appear only after the background call completes, and nothing is added for a null
        // result.
        new GetReOrder(Integer.toString(OrderId)).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("Current Order Summary Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            //Left Arrow Button Click
            case android.R.id.home:
                this.finish();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * Returns each distinct variant name in first-seen order, e.g. variants Size/Large,
     * Topping/Cheese, Topping/Ham give [Size, Topping]; the contains check keeps repeats out.
     */
    private List<String> getEachMenuText(List<ProductModel.Varient> variants) {
        List<String> variantList = new ArrayList<String>();
        for (ProductModel.Varient varient : variants) {
            if (!variantList.contains(varient.getVariantName())) {
                // Adding at size() appends to the end, keeping first-seen order.
                variantList.add(variantList.size(), varient.getVariantName());
            }
        }
        return variantList;
    }


    class GetReOrder extends AsyncTask<Void, Void, GetCustomerPastOrdersResponseModel> {

        String ReorderId;

        public GetReOrder(String ReorderId) {
            this.ReorderId = ReorderId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GetCustomerPastOrdersResponseModel doInBackground(Void... param) {
            GetLastOrderDetailRequest request = new GetLastOrderDetailRequest();
            // The order id goes to the request as a string; any exception is not caught in this
            // method.
            GetCustomerPastOrdersResponseModel result = request.Reoder(ReorderId);
            return result;
        }

        @Override
        protected void onPostExecute(GetCustomerPastOrdersResponseModel result) {

            if (result != null) {
                // Nothing is drawn when the result body is null or holds no orders.
                if (result.getResult() != null && !result.getResult().getLastOrder().isEmpty()) {
                    // Only the first entry of getLastOrder() is shown.
                    LastOrderResponseModel lastOrderResponseModel = result.getResult().getLastOrder().get(0);
                    List<ProductModel> products = lastOrderResponseModel.getProducts();
                    for (ProductModel item : products) {

                        View VariantItemView = layoutInflater.inflate(R.layout.past_order_listitem, null);

                        TextView txtproductName = (TextView) VariantItemView.findViewById(R.id.last_order_list_item_prod_name);
                        EditText edtQuantity = (EditText) VariantItemView.findViewById(R.id.last_order_list_item_quan_edt_txt);
                        LinearLayout lnrSubVariants = (LinearLayout) VariantItemView.findViewById(R.id.last_order_list_item_sub_varient_element_layout);

                        // Defaults used when a getter throws: an empty name and quantity 0.
                        String productName = "";
                        try {
                            productName = item.getProductName();
                        } catch (Exception ex) {

                        }

                        int quantity = 0;
                        try {
                            quantity = item.getQuantity();
                        } catch (Exception ex) {

                        }
                        txtproductName.setText(productName);

                        // Concatenating with "" turns the int into text for the EditText.
                        edtQuantity.setText(quantity + "");
                        List<ProductModel.Varient> variants = item.getVariant();
                        List<String> strVariantsList = getEachMenuText(variants);
                        // Builds one line per variant name, joining all of its sub-variant names
                        // with ", ".
                        for (String eachVariant : strVariantsList) {
                            StringBuilder buf = new StringBuilder();
                            for (ProductModel.Varient varient : variants) {
                                if (eachVariant.equals(varient.getVariantName())) {
                                    buf.append(varient.getSubVariantName() + ", ");
                                }
                            }

                            // Removes the comma of the final ", " separator, leaving a trailing
                            // space: "Cheese, Ham, " becomes "Cheese, Ham ". The buffer holds at
                            // least one entry here because each name in strVariantsList came from
                            // variants.
                            buf.deleteCharAt(buf.length() - 2);
                            View variantView = layoutInflater.inflate(R.layout.order_summary_list_item_sub_variant, null);
                            TextView txtView = (TextView) variantView.findViewById(R.id.order_summary_list_item_sub_variant_var_subvar_txt);
                            TextView subvariantView = (TextView) variantView.findViewById(R.id.order_summary_subvariant_title);
                            // Long sub-variant lists are cut to one line ending in an ellipsis.
                            txtView.setSingleLine();
                            txtView.setEllipsize(TextUtils.TruncateAt.END);
                            txtView.setText(buf.toString());
                            lnrSubVariants.addView(variantView);
                            // The variant name is the row's title and the joined sub-variants its
                            // text.
                            subvariantView.setText(eachVariant);
                        }
                        // Product rows are appended in the order the products arrive.
                        VariantList.addView(VariantItemView);
                    }
                }
            }
        }
    }

}
