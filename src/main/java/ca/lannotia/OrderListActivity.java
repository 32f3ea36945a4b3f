/*
 * Shows the logged-in customer's current orders as a list. Each row has the merchant's logo,
 * banner, name and status text, plus three progress indicators. onCreate reads the customer id
 * from the stored login and starts GetCurrentOrdersStatusTask, which fetches the status
 * indications off the main thread and then either binds them through BindDatatoView or shows the
 * empty-state layout. Tapping a row starts GetOrderStatusTask, which fetches that order's detail
 * and either opens OrderStatusActivity with it as JSON or shows an error dialog. The tasks and the
 * adapter read fields that onCreate sets, so they can only run after it.
 */
package ca.lannotia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ca.lannotia.Library.MerchantLogos;
import ca.lannotia.Library.UserLogin;
import ca.lannotia.model.LoginResultModel;
import ca.lannotia.model.OrderStatusIndicationResponseModel;
import ca.lannotia.model.OrderStatusResponseModel;
import ca.lannotia.requests.CustomerOrderIndicationDetailRequest;
import ca.lannotia.requests.OrderStatusIndicationRequest;
import ca.lannotia.utils.ErrorDialog;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OrderListActivity extends AppCompatActivity {

    /**
     * Stays 0 when no one is logged in, and GetCurrentOrdersStatusTask sends no request unless the
     * id is positive.
     */
    private int CustomerId = 0;

    private LinearLayout NoItemViewLayout;
    private UserLogin login;
    private LoginResultModel userInfo;
    private ListView orderList;
    /**
     * Reassigned on every getView call rather than once in onCreate.
     */
    private LayoutInflater layoutInflater;
    private MerchantLogos merchantLogos;
    private Context mContext;
    /**
     * Kept as a field so the item-click listener can resolve a tapped position back to its order.
     */
    private OrderStatusListAdapter orderStatusListAdapter;
    Tracker mTracker;

    public OrderListActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        login = new UserLogin(this);
        orderList = (ListView) findViewById(R.id.OrderStatusList);
        NoItemViewLayout = (LinearLayout) findViewById(R.id.NoItemViewLayout);

        mContext = this;

        Grabb application = (Grabb) getApplication();
        mTracker = application.getDefaultTracker();

        // When logged out, no task runs, merchantLogos stays null and the list and empty view keep
        // their layout visibility.
        if (login.IsLoggedIn()) {
            userInfo = login.getUserInfo();
            // Integer.parseInt throws NumberFormatException if the stored customer id is not a
            // plain integer, which would abort onCreate.
            CustomerId = Integer.parseInt(userInfo.getCustomerId());

            merchantLogos = new MerchantLogos(mContext);
            new GetCurrentOrdersStatusTask().execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so returning from OrderStatusActivity records another view of this
        // screen.
        mTracker.setScreenName("Current Orders List Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isHandled;

        // The up arrow just finishes this activity, returning to whatever screen started it.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                isHandled = true;
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
                break;
        }

        return isHandled;
    }

    public class GetCurrentOrdersStatusTask extends AsyncTask<Void, Void, OrderStatusIndicationResponseModel> {

        @Override
        protected OrderStatusIndicationResponseModel doInBackground(Void... params) {
            // Stays null when CustomerId is not positive, and onPostExecute then shows the empty
            // view exactly as for an empty result.
            OrderStatusIndicationResponseModel odersStatusIndication = null;
            if(CustomerId > 0) {
                OrderStatusIndicationRequest req = new OrderStatusIndicationRequest();
                odersStatusIndication = req.getOdersStatusIndication(CustomerId);
            }
            return odersStatusIndication;
        }
        @Override
        protected void onPostExecute(OrderStatusIndicationResponseModel response) {
            if(response != null) {
                // Any exception while reading the result or its content, such as a missing result
                // object, is treated as having no orders.
                try {
                    List<OrderStatusIndicationResponseModel.OrderIndicator> OrderWaitingList = response.getResult().getContent();
                    if(OrderWaitingList.size() > 0) {
                        NoItemViewLayout.setVisibility(View.GONE);
                        orderList.setVisibility(View.VISIBLE);
                        BindDatatoView(OrderWaitingList);
                    } else {
                        NoItemViewLayout.setVisibility(View.VISIBLE);
                        orderList.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    NoItemViewLayout.setVisibility(View.VISIBLE);
                    orderList.setVisibility(View.GONE);
                }
            } else {
                NoItemViewLayout.setVisibility(View.VISIBLE);
                orderList.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The adapter keeps this list itself, and each tap resolves its order through the adapter, so
     * list and rows stay in step.
     */
    public void BindDatatoView(List<OrderStatusIndicationResponseModel.OrderIndicator> OrderWaitingList) {
        orderStatusListAdapter = new OrderListActivity.OrderStatusListAdapter(mContext, OrderWaitingList);
        orderList.setAdapter(orderStatusListAdapter);
        orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, int position, final long id) {
                OrderStatusIndicationResponseModel.OrderIndicator OrderStatusIndicator = orderStatusListAdapter.getItem(position);
                // Each tap starts a new task, so repeated taps can start several detail fetches at
                // once.
                new GetOrderStatusTask(OrderStatusIndicator.getOrderId(), OrderStatusIndicator.getMerchantName()).execute();
            }
        });
    }

    /**
     * Built with no resource and no items, so the superclass's own storage goes unused. getCount
     * and getItem read mData, and getView always inflates order_status_list_detail itself.
     */
    public class OrderStatusListAdapter extends ArrayAdapter {
        private List<OrderStatusIndicationResponseModel.OrderIndicator> mData;
        /**
         * Shared across getView calls and reassigned on each, so it only means the row currently
         * being bound.
         */
        private ViewHolder viewHolder;

        public OrderStatusListAdapter(Context context, List<OrderStatusIndicationResponseModel.OrderIndicator> OrderStatusIndicatorList) {
            super(context, 0);
            mData = OrderStatusIndicatorList;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public OrderStatusIndicationResponseModel.OrderIndicator getItem(int position) {
            return mData.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrderStatusIndicationResponseModel.OrderIndicator OrderStatusIndicator = getItem(position);
            layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row inflates its layout and caches its child views in a holder tag. A recycled
            // row reuses that tag and skips the findViewById lookups.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.order_status_list_detail, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.MerchantName = (TextView) convertView.findViewById(R.id.MerchantName);
                viewHolder.OrderStatus = (TextView) convertView.findViewById(R.id.OrderStatus);
                viewHolder.merchantLogo = (CircleImageView) convertView.findViewById(R.id.merchantLogo);
                viewHolder.order_placed_indicator = (ImageView) convertView.findViewById(R.id.order_placed_indicator);
                viewHolder.order_being_prepare_indicator = (ImageView) convertView.findViewById(R.id.order_being_prepare_indicator);
                viewHolder.order_ready_to_pick_up_indicator = (ImageView) convertView.findViewById(R.id.order_ready_to_pick_up_indicator);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Looked up on every call rather than cached, and captured by the banner target so the
            // bitmap lands on this row.
            final RelativeLayout BackGroundImage = (RelativeLayout) convertView.findViewById(R.id.backgroundimage);
            String Merchantname = "", orderStatus = "";

            Merchantname = OrderStatusIndicator.getMerchantName();
            orderStatus = OrderStatusIndicator.getStatusText();

            // Both URLs are checked with isEmpty below, so MerchantLogos must return a non-null
            // string, with empty meaning that merchant has none.
            final String MerchantLogoUrl = merchantLogos.getMerchantLogo(Merchantname);
            final String MerchantBannerUrl = merchantLogos.getMerchantBanner(Merchantname);

            // All three indicators are reset to in-progress first, because a recycled row still
            // shows the previous order's progress.
            viewHolder.order_placed_indicator.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.order_in_progress_circle));
            viewHolder.order_being_prepare_indicator.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.order_in_progress_circle));
            viewHolder.order_ready_to_pick_up_indicator.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.order_in_progress_circle));

            // The status text is matched exactly and case-sensitively. "Being prepared" marks the
            // first two steps done, "Ready for Pickup!" marks all three, and any other text,
            // including null, marks only the first.
            if("Being prepared".equals(orderStatus)) {
                viewHolder.order_placed_indicator.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.loader_success));
                viewHolder.order_being_prepare_indicator.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.loader_success));
            } else if("Ready for Pickup!".equals(orderStatus)) {
                viewHolder.order_placed_indicator.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.loader_success));
                viewHolder.order_being_prepare_indicator.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.loader_success));
                viewHolder.order_ready_to_pick_up_indicator.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.loader_success));
            } else {
                viewHolder.order_placed_indicator.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.loader_success));
            }

            // An empty logo URL loads nothing: a recycled row's logo is cleared, and a load still
            // pending for its earlier merchant is cancelled.
            if (!MerchantLogoUrl.isEmpty()) {
                Picasso.with(mContext).load(MerchantLogoUrl).into(viewHolder.merchantLogo);
            } else {
                Picasso.with(mContext).cancelRequest(viewHolder.merchantLogo);
                viewHolder.merchantLogo.setImageDrawable(null);
            }

            // Picasso holds a target only weakly, so the row's holder keeps it. A recycled row first
            // cancels its earlier merchant's banner and clears it, as the new merchant may have none.
            Picasso.with(mContext).cancelRequest(viewHolder.banner);
            BackGroundImage.setBackground(null);
            if (!MerchantBannerUrl.isEmpty()) {
                viewHolder.banner = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // Picasso delivers this callback on the main thread, so setting the view
                        // background directly is allowed here.
                        BackGroundImage.setBackground(new BitmapDrawable(mContext.getResources(), bitmap));
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                };
                Picasso.with(mContext).load(MerchantBannerUrl).into(viewHolder.banner);
            }

            // When the name or status is null, the text view keeps whatever a recycled row last
            // showed.
            if (Merchantname != null)
                viewHolder.MerchantName.setText(Merchantname);

            if (orderStatus != null)
                viewHolder.OrderStatus.setText(orderStatus);

            return convertView;
        }
    }

    /**
     * Static, so holders keep no reference to the activity. The banner field is the strong
     * reference that keeps a pending target alive.
     */
    public static class ViewHolder {
        TextView MerchantName;
        TextView OrderStatus;
        CircleImageView merchantLogo;
        ImageView order_placed_indicator;
        ImageView order_being_prepare_indicator;
        ImageView order_ready_to_pick_up_indicator;
        Target banner;
    }

    /**
     * Fetches one order's detail and opens OrderStatusActivity with it.
     */
    class GetOrderStatusTask extends AsyncTask<Void, Void, OrderStatusResponseModel> {
        /**
         * The order id and merchant name come from the tapped row and are passed on unchanged to
         * OrderStatusActivity.
         */
        int orderId;
        String MerchantName;
        /**
         * These start at 0 and are overwritten in doInBackground with the app-wide coordinates at
         * the moment of the request.
         */
        double latitude = 0;
        double longtitude = 0;

        public GetOrderStatusTask(int orderId, String merchantName) {
            this.orderId = orderId;
            this.MerchantName = merchantName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected OrderStatusResponseModel doInBackground(Void... params) {
            CustomerOrderIndicationDetailRequest req = new CustomerOrderIndicationDetailRequest();

            OrderStatusResponseModel response = null;

            // Any exception from the request is swallowed and leaves response null, which
            // onPostExecute turns into the error dialog.
            try {
                // Grabb.Latitude and Grabb.Longitude are static fields read on the background
                // thread, so they reflect whatever was last stored there.
                latitude = Grabb.Latitude;
                longtitude = Grabb.Longitude;
                response = req.getOrderStatus(orderId,latitude,longtitude);
            } catch (Exception e) {
            }

            return response;
        }

        @Override
        protected void onPostExecute(OrderStatusResponseModel result) {
            // The activity opens only for a non-null result with no error flag. Every other
            // outcome falls to the error dialog.
            if (result != null && !result.isError() && mContext != null) {

                Gson gson = new Gson();
                Intent intent = new Intent(mContext, OrderStatusActivity.class);
                // With CLEAR_TOP, an OrderStatusActivity already in the task has the activities
                // above it finished instead of being stacked again.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("OrderId", orderId);
                intent.putExtra("MerchantName", MerchantName);
                // The whole response is passed as a Gson JSON string, so OrderStatusActivity must
                // parse it back into the same model type.
                intent.putExtra("order_response", gson.toJson(result));
                mContext.startActivity(intent);

            } else {
                // The isShow check keeps several failing taps from stacking more than one error
                // dialog.
                if (!ErrorDialog.isShow()) {
                    ErrorDialog.show(mContext);
                }
            }
        }
    }
}
