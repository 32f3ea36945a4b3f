/*
 * Lists the customer's past orders and lets any one of them be put back into the shopping cart.
 * onCreateView resolves the customer id, then either rebinds the cached pastOrders or starts
 * GetPastOrdersTask, which queries with the customer, the merchant location id and the app's
 * stored coordinates. PastOrderItemAdapater expands each order into merchant details, total,
 * special request and one block per product, with variants grouped by name. The reorder button
 * runs ReorderItem, which writes the products into ShoppingCart off the main thread and then opens
 * ShoppingCartActivity; isProcessingInProgress blocks a second reorder meanwhile.
 */
package ca.lannotia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ca.lannotia.Grabb;
import ca.lannotia.Library.ShoppingCart;
import ca.lannotia.Library.UserLogin;
import ca.lannotia.R;
import ca.lannotia.ShoppingCartActivity;
import ca.lannotia.model.GetCustomerPastOrdersResponseModel;
import ca.lannotia.model.LastOrderResponseModel;
import ca.lannotia.model.LoginResultModel;
import ca.lannotia.model.MerchantModel;
import ca.lannotia.model.ProductModel;
import ca.lannotia.requests.PastOrdersRequest;
import ca.lannotia.utils.ErrorDialog;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PastOrderFragment extends Fragment {
    private RecyclerView PastOrderRecyclerView;
    private Context mContext;
    private LinearLayoutManager layoutManager;
    private PastOrderItemAdapater pastOrderItemAdapater;
    private LoginResultModel userInfo;
    /**
     * Stays 0 when no user is logged in; otherwise it is parsed from the login's customer id
     * string in onCreateView.
     */
    private int CustomerId = 0;
    /**
     * Read from the arguments, defaulting to 0 when the key is absent, and passed unchanged to the
     * past-orders request.
     */
    private long MerchantLocationId = 0;
    private LayoutInflater layoutInflater;
    private NestedScrollView NoItemViewLayout;
    /**
     * Set by ReorderItem for the whole time its cart write runs; the reorder click handler does
     * nothing while it is true.
     */
    private boolean isProcessingInProgress = false;
    ProgressBar mProgressView;
    /**
     * null means no fetch has completed yet, while an empty list means the server returned no
     * orders; onCreateView treats the two differently.
     */
    ArrayList<LastOrderResponseModel> pastOrders = null;
    Tracker mTracker;
    private UserLogin login;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MerchantLocationId = getArguments().getLong("MerchantLocationId", 0);
        // The cast requires the app's Application class to be Grabb; the tracker kept here is used
        // in onCreateView.
        Grabb application = (Grabb) getActivity().getApplication();
        mTracker = application.getDefaultTracker();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.pastorder_fragment, container, false);
        mContext = getActivity();
        PastOrderRecyclerView = (RecyclerView) rootView.findViewById(R.id.PastorderList);
        layoutManager = new LinearLayoutManager(mContext);
        PastOrderRecyclerView.setLayoutManager(layoutManager);
        layoutInflater = getActivity().getLayoutInflater();
        NoItemViewLayout = (NestedScrollView) rootView.findViewById(R.id.NoItemViewLayout);
        login = new UserLogin(mContext);
        // A screen view hit is sent every time the view is created, not once per fragment.
        mTracker.setScreenName("Past Order Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder()
                .build());

        mProgressView = (ProgressBar) rootView.findViewById(R.id.loading_progress);

        // A logged-out user queries with customer id 0; Integer.parseInt throws if the stored id
        // is not a decimal integer.
        if (login.IsLoggedIn()) {
            userInfo = login.getUserInfo();
            CustomerId = Integer.parseInt(userInfo.getCustomerId());
        } else {
            CustomerId = 0;
        }

        // pastOrders outlives the view while this fragment instance is kept, so a recreated view
        // rebinds the cached orders, or shows NoItemViewLayout again, instead of fetching again.
        if (pastOrders != null && pastOrders.size() > 0) {
            bindDatatoRecyclerView(pastOrders);
        } else if (pastOrders != null) {
            NoItemViewLayout.setVisibility(View.VISIBLE);
            PastOrderRecyclerView.setVisibility(View.GONE);
        } else {
            new GetPastOrdersTask(CustomerId).execute();
        }

        return rootView;
    }

    /**
     * Both values go into the arguments Bundle; onCreate reads MerchantLocationId back from it.
     */
    public static PastOrderFragment newInstance(String text, long MerchantLocationId) {
        PastOrderFragment f = new PastOrderFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        b.putLong("MerchantLocationId", MerchantLocationId);
        f.setArguments(b);
        return f;
    }

    /**
    * Shows the given past orders in the recycler view.
    */
    private void bindDatatoRecyclerView(ArrayList<LastOrderResponseModel> pastOrders) {
        // A new adapter is made on every bind and holds the given list directly, without copying
        // it.
        pastOrderItemAdapater = new PastOrderItemAdapater(pastOrders);
        PastOrderRecyclerView.setAdapter(pastOrderItemAdapater);
    }

    public class PastOrderItemAdapater
            extends RecyclerView.Adapter<PastOrderItemAdapater.PastOrderItemHolder> {
        private ArrayList<LastOrderResponseModel> mData = null;

        public PastOrderItemAdapater(ArrayList<LastOrderResponseModel> data) {
            mData = data;

        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public PastOrderItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.pastorder_item_layout, null);

            PastOrderItemHolder viewHolder = new PastOrderItemHolder(view);
            return viewHolder;
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public void onBindViewHolder(PastOrderItemHolder pastOrderItemHolder, int position) {
            final LastOrderResponseModel PastOrder = mData.get(position);
            Picasso.with(mContext).load(PastOrder.getLogoMerchant())
                    .into(pastOrderItemHolder.MerchantLogo);
            pastOrderItemHolder.MerchantName.setText(PastOrder.getMerchantName());
            // Only the first line of the merchant's address is shown.
            pastOrderItemHolder.MerchantAddress
                    .setText(PastOrder.getAddress().getLine1());
            // The amount is appended as it is after a dollar sign, with no rounding or formatting
            // in this method.
            String PastOrderCostText = "$" + PastOrder.getTotalOrderAmountIncludingTax();
            pastOrderItemHolder.OrderCost.setText(PastOrderCostText);
            List<ProductModel> products = PastOrder.getProducts();
            // Recycled holders still hold the product views of the order they showed before, so
            // the block is cleared before this order's products are added.
            pastOrderItemHolder.VariantList.removeAllViews();
            // A request of two characters or fewer counts as none: "ok" hides the line, while "no
            // ice" is shown as "Special Request: no ice".
            if (PastOrder.getSpecialRequest() != null) {
                if (PastOrder.getSpecialRequest().length() > 2) {
                    String SpecialRequestText = "Special Request: " + PastOrder.getSpecialRequest();
                    pastOrderItemHolder.SpecialRequestHolder.setVisibility(View.VISIBLE);
                    pastOrderItemHolder.SpecialRequestHolder.setText(SpecialRequestText);
                } else {
                    pastOrderItemHolder.SpecialRequestHolder.setVisibility(View.GONE);
                }

            } else {
                pastOrderItemHolder.SpecialRequestHolder.setVisibility(View.GONE);
            }
            // The listener is set on every bind, so it captures this position's order; a recycled
            // holder therefore reorders the order it now shows.
            pastOrderItemHolder.reOrderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isProcessingInProgress) {
                        // Without a usable request the cart screen receives the literal
                        // placeholder "Special Request", decided by the same
                        // more-than-two-characters rule as the display above.
                        String SpecialRequest = "Special Request";
                        if (PastOrder.getSpecialRequest() != null) {
                            if (PastOrder.getSpecialRequest().length() > 2) {
                                SpecialRequest = PastOrder.getSpecialRequest();
                            }
                        }
                        // The whole order model is handed to the task, which reads the merchant
                        // and product data from it.
                        new ReorderItem(SpecialRequest).execute(PastOrder);
                    }
                }
            });

            // Each product gets its own inflated block with its name, its quantity and one sub-row
            // per distinct variant name.
            for (ProductModel item : products) {
                View VariantItemView = layoutInflater.inflate(R.layout.past_order_listitem, null);
                TextView txtproductName = (TextView) VariantItemView
                        .findViewById(R.id.last_order_list_item_prod_name);
                EditText edtQuantity = (EditText) VariantItemView
                        .findViewById(R.id.last_order_list_item_quan_edt_txt);
                LinearLayout lnrSubVariants = (LinearLayout) VariantItemView
                        .findViewById(R.id.last_order_list_item_sub_varient_element_layout);
                String productName = "";
                int quantity = 0;
                // A getter that throws leaves the default in place, so the row shows an empty name
                // or a quantity of 0 instead of failing the whole bind.
                try {
                    productName = item.getProductName();
                } catch (Exception e) {

                }
                try {
                    quantity = item.getQuantity();
                } catch (Exception e) {

                }
                txtproductName.setText(productName);
                edtQuantity.setText(quantity + "");
                List<ProductModel.Varient> variants = item.getVariant();
                // Variant names come back distinct and in first-seen order; each is then matched
                // against every variant to collect its sub-variant names.
                List<String> strVariantsList = getEachMenuText(variants);
                for (String eachVariant : strVariantsList) {

                    StringBuilder buf = new StringBuilder();

                    for (ProductModel.Varient varient : variants) {
                        if (eachVariant.equals(varient.getVariantName())) {
                            buf.append(varient.getSubVariantName() + ", ");
                        }
                    }
                    // Removes the comma of the final ", " but keeps its space: for Size entries
                    // Large and Small, "Large, Small, " becomes "Large, Small ".
                    buf.deleteCharAt(buf.length() - 2);

                    View variantView = layoutInflater
                            .inflate(R.layout.order_summary_list_item_sub_variant, null);
                    TextView txtView = (TextView) variantView
                            .findViewById(R.id.order_summary_list_item_sub_variant_var_subvar_txt);
                    TextView subvariantView = (TextView) variantView
                            .findViewById(R.id.order_summary_subvariant_title);
                    // Long sub-variant lists are cut to a single line that ends in an ellipsis.
                    txtView.setSingleLine();
                    txtView.setEllipsize(TextUtils.TruncateAt.END);
                    txtView.setText(buf.toString());
                    lnrSubVariants.addView(variantView);
                    subvariantView.setText(eachVariant);
                }
                pastOrderItemHolder.VariantList.addView(VariantItemView);

            }

        }

        class PastOrderItemHolder extends RecyclerView.ViewHolder {
            private ImageView MerchantLogo;
            private TextView MerchantName;
            private TextView MerchantAddress;
            private TextView OrderCost;
            private LinearLayout VariantList;
            private Button reOrderButton;
            private TextView SpecialRequestHolder;

            public PastOrderItemHolder(View itemView) {
                super(itemView);
                MerchantLogo = (ImageView) itemView.findViewById(R.id.MerchantLogo);

                MerchantName = (TextView) itemView.findViewById(R.id.MerchantName);
                MerchantAddress = (TextView) itemView.findViewById(R.id.MerchantAddress);
                OrderCost = (TextView) itemView.findViewById(R.id.OrderCost);
                VariantList = (LinearLayout) itemView.findViewById(R.id.OrderItemList);
                reOrderButton = (Button) itemView.findViewById(R.id.reOrder);
                SpecialRequestHolder = (TextView) itemView.findViewById(R.id.SpecialRequestHolder);

            }
        }
    }

    /**
     * Uses a list with contains checks rather than a set so that first-seen order is kept, and the
     * add at index size is an append. Example: variants Size/Large, Sauce/BBQ and Size/Small give
     * [Size, Sauce].
     */
    private List<String> getEachMenuText(List<ProductModel.Varient> variants) {
        List<String> variantList = new ArrayList<>();
        for (ProductModel.Varient varient : variants) {
            if (!variantList.contains(varient.getVariantName())) {
                variantList.add(variantList.size(), varient.getVariantName());
            }
        }
        return variantList;
    }

    private class ReorderItem extends AsyncTask<LastOrderResponseModel, Void, MerchantModel> {
        private ShoppingCart shoppingCart;
        private MerchantModel merchant = new MerchantModel();
        String SpecialRequest;

        public ReorderItem(String SpecialRequest) {
            this.SpecialRequest = SpecialRequest;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the main thread before doInBackground, so the flag is already up before
            // another click can be handled.
            isProcessingInProgress = true;
        }

        @Override
        protected MerchantModel doInBackground(LastOrderResponseModel... params) {
            LastOrderResponseModel model = params[0];
            // The cart and all of its writes are created on the background thread.
            shoppingCart = new ShoppingCart(mContext);
            List<ProductModel> products = model.getProducts();
            // Merchant fields are copied from the order so that onPostExecute can pass them to the
            // cart screen without needing the order itself.
            merchant.setMerchantLocationId(model.getMerchantLocationId());
            merchant.setName(model.getMerchantName());
            merchant.setAddress(model.getAddress().getLine1());
            merchant.setMerchantID(model.getMerchantId());
            merchant.setLogoMerchant(model.getLogoMerchant());
            for (ProductModel product : products) {
                List<ProductModel.Varient> shoppingItem = product.getVariant();
                // Each product is written with its variants, the tag "past", the merchant
                // location, name, total amount, id and quantity; an order with no products writes
                // nothing but still opens the cart.
                shoppingCart.WritePastOrderShoppingCartToDataBase(shoppingItem, "past",
                        model.getMerchantLocationId(), product.getProductName(),
                        product.getTotalAmount(), product.getProductId(), product.getQuantity());
            }
            return merchant;

        }

        @Override
        protected void onPostExecute(MerchantModel merchant) {
            // Cleared before the isAdded check below, so reordering is possible again even if the
            // screen was left.
            isProcessingInProgress = false;

            Intent intent = new Intent(mContext, ShoppingCartActivity.class);
            intent.putExtra("MerchantId", merchant.getMerchantLocationId());
            intent.putExtra("MerchantBrandID", merchant.getMerchantID());
            intent.putExtra("MerchantName", merchant.getName());
            intent.putExtra("MerchantAddress", merchant.getAddress());
            intent.putExtra("MerchantLogo", merchant.getLogoMerchant());
            intent.putExtra("SpecialRequest", SpecialRequest);
            intent.putExtra("isFromPastOrder", true);
            // The screen may have been left while the cart was written; the dishes stay in the cart.
            if (isAdded())
                startActivity(intent);

        }
    }

    class GetPastOrdersTask extends
            AsyncTask<Void, Void, GetCustomerPastOrdersResponseModel> {
        private int customerId;
        /**
         * Both start at 0.0 and are overwritten in doInBackground with the app-wide stored
         * coordinates as they are when the request runs.
         */
        double latitude = 0.0;
        double longtitude = 0.0;

        public GetPastOrdersTask(int customerId) {
            this.customerId = customerId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Progress is shown on the main thread and hidden again in onPostExecute, whatever the
            // outcome.
            mProgressView.setVisibility(View.VISIBLE);
            mProgressView.animate();
        }

        @Override
        protected GetCustomerPastOrdersResponseModel doInBackground(Void... params) {
            PastOrdersRequest req = new PastOrdersRequest();
            latitude = Grabb.Latitude;
            longtitude = Grabb.Longitude;
            // The request blocks the background thread; a null return is treated in onPostExecute
            // as an error.
            return req.getCustomerPastOrders(customerId, MerchantLocationId, latitude, longtitude);
        }

        @Override
        protected void onPostExecute(GetCustomerPastOrdersResponseModel result) {
            mProgressView.setVisibility(View.GONE);
            // A null result and a result flagged as an error both show the shared error dialog,
            // and only when it is not already showing; pastOrders is left unchanged in those
            // cases.
            if (result != null) {
                if (!result.isError()) {
                    try {
                        // If any step of the result chain throws, pastOrders keeps its previous
                        // value, which is null on a first fetch, and the empty state follows.
                        pastOrders = result.getResult().getLastOrder();
                    } catch (Exception e) {

                    }
                    // A missing or empty list shows NoItemViewLayout and hides the RecyclerView.
                    if (pastOrders != null && pastOrders.size() > 0) {
                        bindDatatoRecyclerView(pastOrders);
                    } else {
                        NoItemViewLayout.setVisibility(View.VISIBLE);
                        PastOrderRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    if (!ErrorDialog.isShow())
                        ErrorDialog.show(mContext);
                }
            } else {
                if (!ErrorDialog.isShow())
                    ErrorDialog.show(mContext);
            }

        }

    }

}
