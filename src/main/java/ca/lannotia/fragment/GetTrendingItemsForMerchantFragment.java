/*
 * Lists trending menu items for the merchant of the hosting ChooseOrderActivity and lets the user
 * open one to add it to the cart. onCreate takes the merchant location id from the activity and
 * the analytics tracker from the Grabb application. onCreateView sends a screen view and starts
 * GetTrendingListTask, whose result becomes a TrendingListAdpater. Tapping an item opens
 * VariantChoiceActivity when it has sub-variants, otherwise OrderItemDetailActivity, both with
 * ADD_ORDER_REQUEST. When either returns RESULT_OK, onActivityResult tells the activity the cart
 * changed, shows a snackbar and logs an add-to-cart event named after the last tapped item, which
 * ItemName carries from the click to the result.
 */
package ca.lannotia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ca.lannotia.ChooseOrderActivity;
import ca.lannotia.Grabb;
import ca.lannotia.OrderItemDetailActivity;
import ca.lannotia.R;
import ca.lannotia.VariantChoiceActivity;
import ca.lannotia.model.MenuProductModel;
import ca.lannotia.requests.GetTrendingForMerchantRequest;

import com.crashlytics.android.answers.AddToCartEvent;
import com.crashlytics.android.answers.Answers;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class GetTrendingItemsForMerchantFragment extends Fragment {
    private ChooseOrderActivity currentActivity;
    private long MerchanLocationId;
    private View rootView;
    private RecyclerView trendingListView;
    Tracker mTracker;
    /**
     * Formats prices with exactly two decimals, e.g. 4.5 becomes "4.50" and the row shows "$4.50".
     */
    DecimalFormat twoDForm = new DecimalFormat("0.00");
    /**
     * Request code used for both detail screens and matched again in onActivityResult.
     */
    private int ADD_ORDER_REQUEST = 1;
    /**
     * Set on each tap and read when the result comes back, so it names the last item the user
     * opened.
     */
    private String ItemName="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException unless the host is a ChooseOrderActivity, which also
        // supplies the merchant id and the cart update callback.
        currentActivity = ((ChooseOrderActivity)getActivity());
        MerchanLocationId=currentActivity.getMerchantId();
        Grabb application = (Grabb)getActivity().getApplication();
        mTracker = application.getDefaultTracker();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
       // Inflate the layout for this fragment

        rootView=inflater.inflate(R.layout.fragment_get_trending_items_for_merchant,
                container, false);
        trendingListView=(RecyclerView)rootView.findViewById(R.id.trendingList);
        LinearLayoutManager layoutManagerForMerchantTrendingList=new LinearLayoutManager(getActivity());
        trendingListView.setLayoutManager(layoutManagerForMerchantTrendingList);
        mTracker.setScreenName("Merchant Trending Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        new GetTrendingListTask().execute();
        return rootView;
    }

    public static GetTrendingItemsForMerchantFragment newInstance(String text){

        GetTrendingItemsForMerchantFragment f = new GetTrendingItemsForMerchantFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }
    public class TrendingListAdpater extends RecyclerView.Adapter<TrendingListAdpater.TrendingListItemViewHolder>
    {
        private ArrayList<MenuProductModel> mData=null;
        public TrendingListAdpater(ArrayList<MenuProductModel> data){
            mData=data;
        }
        @Override
        public int getItemCount() {
            // A null list counts as zero rows rather than failing.
            return ((mData!=null)?mData.size():0);
        }

        @Override
        public TrendingListAdpater.TrendingListItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view= LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.get_trending_item_for_merchant_detail_layout,viewGroup,false);
            TrendingListAdpater.TrendingListItemViewHolder trendingListItemViewHolder=new TrendingListAdpater.TrendingListItemViewHolder(view);
            return  trendingListItemViewHolder;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports the same id, 0.
            return 0;
        }

        @Override
        public void onBindViewHolder(TrendingListItemViewHolder trendingListItemViewHolder, int position) {
            MenuProductModel MenuItem=mData.get(position);
             trendingListItemViewHolder.itemName.setText(MenuItem.getName());

            // For example, a price of 12 is shown as "$12.00".
            String priceText = "$" + twoDForm.format(MenuItem.getPrice());
            trendingListItemViewHolder.price.setText(priceText);
            trendingListItemViewHolder.description.setText(MenuItem.getDescription());
            // getProductImage must not be null here; an empty string means no image. Heights are
            // set on every bind because a holder can move between rows with and without images:
            // 200 dp with an image, 160 dp without.
            if(!MenuItem.getProductImage().isEmpty()) {

                trendingListItemViewHolder.dark_layout.getLayoutParams().height = dpToPixel(200);
                trendingListItemViewHolder.backgroundimage.getLayoutParams().height = dpToPixel(200);
                trendingListItemViewHolder.text_layout.getLayoutParams().height = dpToPixel(200);
                // Picasso scales the image to 280 by 280 pixels before placing it in the row.
                Picasso.with(getActivity()).load(MenuItem.getProductImage()).resize(280,280).into(trendingListItemViewHolder.backgroundimage);
            }else
            {

                trendingListItemViewHolder.dark_layout.getLayoutParams().height = dpToPixel(160);
                trendingListItemViewHolder.backgroundimage.getLayoutParams().height = dpToPixel(160);
                trendingListItemViewHolder.text_layout.getLayoutParams().height = dpToPixel(160);
                // Clears any image left over from the row this holder showed before, and any
                // load of it still pending.
                Picasso.with(getActivity()).cancelRequest(trendingListItemViewHolder.backgroundimage);
                trendingListItemViewHolder.backgroundimage.setImageDrawable(null);
                // Rows without an image show the promote_theme color in place of a picture.
                trendingListItemViewHolder.backgroundimage.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.promote_theme));
            }
        }
        class TrendingListItemViewHolder extends RecyclerView.ViewHolder {
            private TextView itemName;
            private TextView price;
            private TextView description;
            private RelativeLayout itemLayout;
            private ImageView backgroundimage;
            private ImageView dark_layout;
            private LinearLayout text_layout;

            public TrendingListItemViewHolder(View itemView) {
                super(itemView);
                this.itemName = (TextView) itemView.findViewById(R.id.itemName);
                this.price = (TextView) itemView.findViewById(R.id.price);
                this.description = (TextView) itemView.findViewById(R.id.description);
                this.itemLayout = (RelativeLayout) itemView.findViewById(R.id.itemLayout);
                this.backgroundimage = (ImageView) itemView.findViewById(R.id.backgroundImage);
                this.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition returns -1 while a row is being removed; mData.get
                        // then throws, and the catch below absorbs it.
                        int position=getAdapterPosition();
                    try {
                        MenuProductModel selectedItem = mData.get(position);
                        // Recorded before launching so onActivityResult can name the item in the
                        // analytics event.
                        ItemName=selectedItem.getName();
                        if (selectedItem.isHasSubVariant()) {
                            // Items with sub-variants go to the variant chooser, with the literal
                            // "past" as the VariantJson extra.
                            startMenuChoiceActivity("past", selectedItem, selectedItem.getMerchantLocationId());
                        } else {

                                Intent intent = new Intent(getActivity(), OrderItemDetailActivity.class);
                                intent.putExtra("menuItem", selectedItem);
                                intent.putExtra("MerchantID", selectedItem.getMerchantLocationId());
                                // These two flags tell the detail screen the item came from a
                                // merchant's trending list rather than the general trending list.
                                intent.putExtra("isFromTrending", false);
                                intent.putExtra("isFromTrendingMerchant", true);
                                startActivityForResult(intent, ADD_ORDER_REQUEST);

                        }
                    }catch(Exception ex){
                        Log.d("error", ex.getMessage());}
                    }
                });
                // dark_layout and text_layout are looked up here because onBindViewHolder resizes
                // them on every bind.
                dark_layout = (ImageView) itemView.findViewById(R.id.dark_layout);
                text_layout = (LinearLayout)itemView.findViewById(R.id.text_layout);
            }
        }

    }

    /**
     * Fetches the merchant's trending items in the background and installs a new adapter with them
     * on the main thread.
     */
    class GetTrendingListTask extends AsyncTask<Void, Void, ArrayList<MenuProductModel>> {
        private ArrayList<MenuProductModel> trendingList;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<MenuProductModel> doInBackground(Void... params) {
            GetTrendingForMerchantRequest req = new GetTrendingForMerchantRequest();
            try {
                // The merchant location id is sent as its decimal string.
                return req.getTrendingList(Long.toString(MerchanLocationId));
            } catch (Exception e) {
                Log.d("Grabb", e.getMessage() + " ");
                // On failure null is returned and onPostExecute leaves the list without an
                // adapter.
                return null;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<MenuProductModel> result) {
            if (result == null) {

            } else {
                trendingList = result;
                GetTrendingItemsForMerchantFragment.TrendingListAdpater listAdpater = new GetTrendingItemsForMerchantFragment.TrendingListAdpater(trendingList);
                trendingListView.setAdapter(listAdpater);
            }
        }
    }
    /**
     * Opens the variant chooser as a new order line, with OrderId 0 and isNew true, and reuses
     * ADD_ORDER_REQUEST so a successful add is handled like a plain item.
     */
    private void startMenuChoiceActivity(String VariantJson, MenuProductModel item, long MerchantId) {
        Intent intent = new Intent(getActivity(), VariantChoiceActivity.class);
        intent.putExtra("VariantJson", VariantJson);
        intent.putExtra("MerchantID", MerchantId);
        intent.putExtra("OrderName", item.getName());
        intent.putExtra("price", item.getPrice());
        intent.putExtra("ProductId", item.getProductID());
        intent.putExtra("OrderId", 0);
        intent.putExtra("isNew", true);
        intent.putExtra("menuItem", item);
        intent.putExtra("isFromTrending", false);
        startActivityForResult(intent, ADD_ORDER_REQUEST);
        // Slides the chooser in from the right while the current screen stays still.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.static_animation);
    }
    /**
     * Converts dp to pixels, rounding to the nearest pixel: at density 2.0, 200 dp gives 400.5 and
     * then 400; at density 1.5, 160 dp gives 240.5 and then 240.
     */
    private int dpToPixel(int dps){
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (((float)dps * scale) + 0.5f);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful add from either detail screen updates the cart; cancelled or other
        // results are ignored.
        if(requestCode == ADD_ORDER_REQUEST && resultCode == Activity.RESULT_OK) {
            // Tells the host activity the cart contents changed.
            currentActivity.UpdatedShoppingCartItem(true);
            Snackbar snackbar = Snackbar.make(rootView, "Added to cart successfully!", Snackbar.LENGTH_LONG);
            View snackBarView = snackbar.getView();
            snackBarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
            snackbar.show();
            Answers.getInstance().logAddToCart(new AddToCartEvent()
                    .putItemName(ItemName)
                    .putItemType("Merchant Trending"));
        }
    }
}
