/*
 * Shows three horizontal rows on an explore screen: trending menu items, trending merchants, and
 * merchants with a current or upcoming happy hour. A GPSReadyEvent received through EventBus
 * starts two AsyncTasks. One fetches trending items and caches merchant details per location for
 * the item captions. The other fetches trending merchants and the happy-hour lists. Results stay
 * in fragment fields so ReDrawView can rebuild rows when the view is created again. Tapping a card
 * opens ChooseOrderActivity, OrderItemDetailActivity or VariantChoiceActivity, and the search
 * button's SaveLocationActivity result is republished as a LocationReadyEvent.
 */
package ca.lannotia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ca.lannotia.ChooseOrderActivity;
import ca.lannotia.Events.GPSReadyEvent;
import ca.lannotia.Events.LocationNotReadyEvent;
import ca.lannotia.Events.LocationReadyEvent;
import ca.lannotia.Grabb;
import ca.lannotia.HappyHourIntro;
import ca.lannotia.Library.UserLogin;
import ca.lannotia.OrderItemDetailActivity;
import ca.lannotia.R;
import ca.lannotia.SaveLocationActivity;
import ca.lannotia.VariantChoiceActivity;
import ca.lannotia.bean.Address;
import ca.lannotia.bean.MerchantLogoModel;
import ca.lannotia.model.HappyHourTrendingResponseModel;
import ca.lannotia.model.LoginResultModel;
import ca.lannotia.model.MenuProductModel;
import ca.lannotia.model.MerchantDetailResponseModel;
import ca.lannotia.model.MerchantModel;
import ca.lannotia.requests.GetMerchantDetailsRequest;
import ca.lannotia.requests.GetTrendingHappyHourRequest;
import ca.lannotia.requests.GetTrendingMerchantListlRequest;
import ca.lannotia.requests.GetTrendingRequest;
import ca.lannotia.utils.HappyHourManager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrendingFragment extends Fragment {

    public TrendingFragment() {
    }

    /**
     * Merchant details keyed by merchant location id. GetTrendignListTask fills it on its
     * background thread and TrendingListAdpater reads it on the UI thread, both while holding this
     * object's lock. It lives as long as the fragment, so a location fetched once is not requested
     * again on later loads.
     */
    private LongSparseArray< MerchantDetailResponseModel> TrendingItemMechanInfoHolder = new LongSparseArray<MerchantDetailResponseModel>();
    RecyclerView TrendingListView,MechantTrendingListView;
    private Context mContext;
    Tracker mTracker;
    /**
     * Stays 0 unless a user is logged in when onCreate runs, and is sent with every
     * merchant-detail request.
     */
    private int CustomerId;
    private LoginResultModel userInfo;
    private UserLogin login;
    TrendingListAdpater adpater;
    RestaurantListAdapter MerchantListadpater;
    /**
     * Last successful trending-item result, kept so ReDrawView can rebuild the item row; null
     * until a load returns a list.
     */
    ArrayList<MenuProductModel> TrendingList;
    /**
     * Written on the merchant task's background thread and read afterwards in onPostExecute and
     * ReDrawView; on failure both are set to null together.
     */
    List<MerchantModel> HappyHourTrendingList,UpComingHappyHourTrendingList;
    RecyclerView HappyHourTrendingListView;
    ArrayList<MerchantModel> MerchantTrendingList;
    /**
     * Holds the flag recording that the happy-hour intro was shown; read and written while binding
     * happy-hour cards.
     */
    SharedPreferences prefs;
    private TextView EmptyTrendingItemLayout,EmptyTrendingMerchantLayout;
    private Button SearchButton;
    private LinearLayout Empty_Happy_Hour_Layout;
    /**
     * Request code that onActivityResult matches to recognise the SaveLocationActivity result.
     */
    private final int SAVE_LOCATION = 320;
    private ProgressBar trendingMerchantLoading,trendingitemLoading,happy_hour_loading;
    @Override
    public void onStart() {
        super.onStart();
        // The check comes first because EventBus rejects registering the same subscriber twice;
        // onStop unregisters, so registration follows the started state.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity serves as the context for intents, for Picasso, and for the
        // Activity cast in startMenuChoiceActivity.
        mContext = getActivity();
        login = new UserLogin(mContext);
        // CustomerId is parsed only for a logged-in user; Integer.parseInt throws
        // NumberFormatException if the stored id is not a decimal integer.
        if (login.IsLoggedIn()) {
            userInfo = login.getUserInfo();
            CustomerId = Integer.parseInt(userInfo.getCustomerId());
        }
        // The cast requires the application object to be a Grabb; the tracker taken here must
        // exist before onCreateView sends the screen view.
        Grabb application = (Grabb) getActivity().getApplication();
        mTracker = application.getDefaultTracker();
        prefs = getActivity().getSharedPreferences("isHappyHourIntroShowed", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView =  inflater.inflate(R.layout.fragment_trending, container, false);
        TrendingListView = (RecyclerView) rootView.findViewById(R.id.PopularTrendingList);
        MechantTrendingListView = (RecyclerView) rootView.findViewById(R.id.MerchantTrendingList);
        HappyHourTrendingListView =  (RecyclerView) rootView.findViewById(R.id.HappyHourTrendingList);
        EmptyTrendingItemLayout = (TextView) rootView.findViewById(R.id.Empty_Trending_Item_Layout);
        EmptyTrendingMerchantLayout = (TextView) rootView.findViewById(R.id.Empty_Trending_Merchant_Layout);
        Empty_Happy_Hour_Layout =(LinearLayout) rootView.findViewById(R.id.Empty_Happy_Hour_Layout);
        Empty_Happy_Hour_Layout.setVisibility(View.GONE);

        SearchButton = (Button) rootView.findViewById(R.id.SearchLocation);
        SearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartSaveLocationActivity();
            }
        });

        // Each row needs its own LinearLayoutManager, because a layout manager can be attached to
        // only one RecyclerView. Nested scrolling is turned off so the rows do not take part in
        // nested scrolling with an enclosing scrolling parent.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        TrendingListView.setLayoutManager(layoutManager);
        TrendingListView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        TrendingListView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManagerForMerchantTrendingList = new LinearLayoutManager(getActivity());
        layoutManagerForMerchantTrendingList.setOrientation(LinearLayoutManager.HORIZONTAL);
        MechantTrendingListView.setLayoutManager(layoutManagerForMerchantTrendingList);
        MechantTrendingListView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        MechantTrendingListView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManagerForHappyHourTrendingList = new LinearLayoutManager(getActivity());
        layoutManagerForHappyHourTrendingList.setOrientation(LinearLayoutManager.HORIZONTAL);
        HappyHourTrendingListView.setLayoutManager(layoutManagerForHappyHourTrendingList);
        HappyHourTrendingListView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        HappyHourTrendingListView.setNestedScrollingEnabled(false);

        trendingMerchantLoading = (ProgressBar) rootView.findViewById(R.id.merchant_loading);
        trendingitemLoading = (ProgressBar) rootView.findViewById(R.id.tredning_item_loading);
        happy_hour_loading = (ProgressBar) rootView.findViewById(R.id.happy_hour_loading);
        // The screen name is set before the hit is built so the screen view is reported under it.
        mTracker.setScreenName("Explore Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Must run after every view field above is assigned, since it writes to them; on a first
        // creation isTrendingLoad is still false and it does nothing.
        ReDrawView();
        return rootView;
    }

    @Override
    public void onStop() {

        // The unregister pairs with the register in onStart, so events stop arriving while the
        // fragment is stopped.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Calling startActivityForResult on the fragment routes the answer back to this fragment's
     * onActivityResult under SAVE_LOCATION.
     */
    private void StartSaveLocationActivity(){
        Intent intent = new Intent(mContext,SaveLocationActivity.class);
        startActivityForResult(intent, SAVE_LOCATION);
    }

    /**
     * Puts the text into the arguments bundle under "msg", which the framework keeps when it
     * recreates the fragment.
     */
    public static TrendingFragment newInstance(String text) {

        TrendingFragment f = new TrendingFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }

    @Subscribe
    public void onEvent(GPSReadyEvent event) {
        // Set before the tasks start, so any later ReDrawView rebuilds from the stored fields even
        // while the results are still loading.
        isTrendingLoad = true;
        new GetTrendignListTask(event.Latitude, event.Longitude).execute();
        new GetMerchantTrendignListTask(event.Latitude, event.Longitude).execute();
    }


    /**
     * Fetches trending merchants and the happy-hour response in the background, then fills the
     * merchant row and the happy-hour row on the UI thread.
     */
    class GetMerchantTrendignListTask extends AsyncTask<Void,Void,ArrayList<MerchantModel>> {

        double latitude = 0;
        double longtitude = 0;
        ArrayList<MerchantModel> trendingList;
        /**
         * Takes coordinates from the static fields on Grabb; unlike the two-argument form it does
         * not show either spinner.
         */
        public GetMerchantTrendignListTask() {
            latitude = Grabb.Latitude;
            longtitude = Grabb.Longitude;
        }

        public GetMerchantTrendignListTask(double lat, double longti) {
            latitude = lat;
            longtitude = longti;
            // Both spinners become visible when the task is built, before execute, and
            // onPostExecute hides both again.
            trendingMerchantLoading.setVisibility(View.VISIBLE);
            happy_hour_loading.setVisibility(View.VISIBLE);
            trendingMerchantLoading.animate();
            happy_hour_loading.animate();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<MerchantModel> doInBackground(Void... params) {
            GetTrendingMerchantListlRequest req = new GetTrendingMerchantListlRequest();

            GetTrendingHappyHourRequest happyHourRequest = new GetTrendingHappyHourRequest();
            // Both requests share one try block. A failure of either clears the happy-hour fields,
            // so no earlier load's happy hours are shown again, and a failed happy-hour request
            // keeps the merchant list already received.
            try {
                // If getMerchantList throws, trendingList is never assigned, stays null, and null
                // reaches onPostExecute, which then shows the empty text.
                trendingList = new ArrayList<MerchantModel>(req.getMerchantList(latitude,longtitude));
                HappyHourTrendingResponseModel happyHourTrendingResponseModel = happyHourRequest.GetTrendingForHappyHour(latitude, longtitude);
                HappyHourTrendingList = happyHourTrendingResponseModel.getHappyHoursLocations();
                UpComingHappyHourTrendingList = happyHourTrendingResponseModel.getUpcomingHappyHoursLocations();

            } catch (Exception e) {
                Log.d("Grabb", "exception" + e.getMessage());
                HappyHourTrendingList = UpComingHappyHourTrendingList = null;
                return trendingList;
            }

            return trendingList;
        }

        @Override
        protected void onPostExecute(ArrayList<MerchantModel> result) {
            // A null result and an empty list both end in the same state: list hidden, empty text
            // shown.
            if(result != null) {
                MechantTrendingListView.setVisibility(View.VISIBLE);
                EmptyTrendingMerchantLayout.setVisibility(View.GONE);
                MerchantTrendingList = result;
                if(MerchantTrendingList.size()>0){
                MerchantListadpater = new RestaurantListAdapter(MerchantTrendingList,false);
                MechantTrendingListView.setAdapter(MerchantListadpater);}
                else{
                    MechantTrendingListView.setVisibility(View.GONE);
                    EmptyTrendingMerchantLayout.setVisibility(View.VISIBLE);
                }
            } else{
                MechantTrendingListView.setVisibility(View.GONE);
                EmptyTrendingMerchantLayout.setVisibility(View.VISIBLE);
            }

            // Hidden after both branches, so the spinner stops whatever the merchant outcome.
            trendingMerchantLoading.setVisibility(View.GONE);


            // The single bar evaluates both null checks; the row is offered if either list
            // arrived.
            if(HappyHourTrendingList!= null | UpComingHappyHourTrendingList != null) {
                HappyHourTrendingListView.setVisibility(View.VISIBLE);
                Empty_Happy_Hour_Layout.setVisibility(View.GONE);
                // Current happy hours go first and upcoming ones after, each upcoming model
                // flagged so the adapter shows the Upcoming badge. With 2 current and 3 upcoming,
                // the adapter gets 5 cards and positions 2 to 4 are flagged. ReDrawView repeats
                // this logic, so change both together.
                UpComingandCurrentHappyHourlist =  new ArrayList<>();
                if(HappyHourTrendingList != null)
                    UpComingandCurrentHappyHourlist.addAll(HappyHourTrendingList);
                if(UpComingHappyHourTrendingList!= null){
                 for(MerchantModel UpComingHappyHourMerchant :UpComingHappyHourTrendingList) {
                     UpComingHappyHourMerchant.setisUpComingHappyHour(true);
                     UpComingandCurrentHappyHourlist.add(UpComingHappyHourMerchant);
                 }
                }
                // Two non-null but empty lists give size 0, which shows the empty happy-hour
                // layout.
                if (UpComingandCurrentHappyHourlist.size() > 0) {
                    RestaurantListAdapter HappyHourListadpater = new RestaurantListAdapter(UpComingandCurrentHappyHourlist,true);
                    HappyHourTrendingListView.setAdapter(HappyHourListadpater);
                }else {
                    HappyHourTrendingListView.setVisibility(View.GONE);
                    Empty_Happy_Hour_Layout.setVisibility(View.VISIBLE);
                }
            } else{
                HappyHourTrendingListView.setVisibility(View.GONE);
                Empty_Happy_Hour_Layout.setVisibility(View.VISIBLE);
            }


            happy_hour_loading.setVisibility(View.GONE);
        }
    }


    /**
     * Binds merchant cards for both the trending-merchant row, where isHappyHour is false, and the
     * happy-hour row, where it is true. The flag selects the badge, hides the closed label and
     * picks which id getter the click uses.
     */
    public class RestaurantListAdapter extends RecyclerView.Adapter<RestaurantListAdapter.MerchantViewHolder> {
        private ArrayList<MerchantModel> myData = null;
        private boolean isHappyHour = false;

        public RestaurantListAdapter(ArrayList<MerchantModel> data, boolean IsHappyHour) {
            myData = data;
            isHappyHour = IsHappyHour;
        }

        @Override
        public int getItemCount() {
            return myData.size();
        }

        @Override
        public long getItemId(int position) {
            // Returns 0 for every position; stable ids are never turned on in this class, so
            // RecyclerView does not use these ids.
            return 0;
        }

        @Override
        public RestaurantListAdapter.MerchantViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.trending_merchant_detail_layout, null);
            MerchantViewHolder viewHolder = new MerchantViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RestaurantListAdapter.MerchantViewHolder MerchanViewHolder, int position) {


            MerchantModel Merchant = myData.get(position);
            // Starts hidden and only the banner's success callback shows it, so a recycled card
            // never keeps a shadow without its banner.
            MerchanViewHolder.shadowLayout.setVisibility(View.GONE);
            // A null logo cancels any load still pending for this view and clears it, so a
            // recycled card does not show the previous merchant's logo.
            if(Merchant.getLogoMerchant() != null) {
                Picasso.with(mContext).load(Merchant.getLogoMerchant()).into(MerchanViewHolder.MerchantLogo);
            } else {
                Picasso.with(mContext).cancelRequest(MerchanViewHolder.MerchantLogo);
                MerchanViewHolder.MerchantLogo.setImageDrawable(null);
            }
            MerchanViewHolder.MerchantName.setText(Merchant.getName());
            MerchanViewHolder.walkingDistance.setText(Merchant.getDistanceInMetersText());
            MerchanViewHolder.address.setText(Merchant.getAddress());
            // Rounded to the nearest minute with a floor of 1. For example, 0.4 rounds to 0 and
            // shows "1 min", while 2.5 rounds to 3 and shows "3 min".
            int walkingTime  = (int) Math.round(Merchant.getWalkingTimeInMinutes());
            if(walkingTime < 1){
                walkingTime = 1;
            }
            String walkingTimeText = walkingTime + " min";
            MerchanViewHolder.walkingTime.setText(walkingTimeText);
            if(Merchant.isRestaurantOpen()) {
                MerchanViewHolder.Close_layout.setVisibility(View.GONE);
            }else{
                MerchanViewHolder.Close_layout.setVisibility(View.VISIBLE);
            }

            // In happy-hour mode the closed label is always hidden, overriding the open check just
            // above.
            if(isHappyHour) {
                    MerchanViewHolder.Close_layout.setVisibility(View.GONE);
                    MerchanViewHolder.happy_hour_layout.setVisibility(View.VISIBLE);

                    if (Merchant.getisUpComingHappyHour()) {
                        MerchanViewHolder.happyhourtext.setText("Upcoming");
                        // Any exception while computing the time until the next start hides the
                        // time text, so the bind still completes.
                        try {
                        MerchanViewHolder.upcoming_happyhour_time.setVisibility(View.VISIBLE);
                        MerchanViewHolder.upcoming_happyhour_time.setText(HappyHourManager.CheckTimeDifference(Merchant.getNextHappyHourStartDateTime()));
                        } catch (Exception e) {
                            MerchanViewHolder.upcoming_happyhour_time.setVisibility(View.GONE);
                        }
                    } else {
                        MerchanViewHolder.happyhourtext.setText("HAPPY HOUR");
                        MerchanViewHolder.upcoming_happyhour_time.setVisibility(View.GONE);
                    }

                    if(prefs != null) {
                        boolean isHappyIntroductionShowed = prefs.getBoolean("isHappyHourIntroductionShowed", false);

                        // Only a happy-hour bind that finds the flag unset starts the intro. apply
                        // updates the in-memory preferences at once, so the following binds read
                        // true even before the disk write ends.
                        if(!isHappyIntroductionShowed) {
                            StartHappyHourIntro();
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean("isHappyHourIntroductionShowed", true);
                            editor.apply();
                        }
                    }

                }else{
                    // Both badge views are hidden explicitly because holders are recycled and may
                    // come from a happy-hour bind.
                    MerchanViewHolder.happy_hour_layout.setVisibility(View.GONE);
                    MerchanViewHolder.upcoming_happyhour_time.setVisibility(View.GONE);
                }




            // A recycled card shows no banner of its earlier merchant, nor one still loading.
            Picasso.with(mContext).cancelRequest(MerchanViewHolder.backgroundImage);
            MerchanViewHolder.backgroundImage.setImageDrawable(null);
            // A null or empty banner leaves the view cleared and the shadow hidden; onError also
            // leaves the shadow hidden.
            if (Merchant.getLogoBanner1() != null) {
                if (!Merchant.getLogoBanner1().isEmpty()) {
                    Picasso.with(mContext).load(Merchant.getLogoBanner1()).into(MerchanViewHolder.backgroundImage, new Callback() {

                        @Override
                        public void onSuccess() {
                            MerchanViewHolder.shadowLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {
                        }
                    });
                }
            }
        }
        /**
         * Looks up every card view once when the holder is created, and attaches the click handler
         * that reads the current position at tap time.
         */
        class MerchantViewHolder extends RecyclerView.ViewHolder {

            private CircleImageView MerchantLogo;
            private TextView MerchantName;
            private TextView walkingDistance;
            private TextView walkingTime;
            private TextView address;
            private RelativeLayout overAllLayout;
            private TextView Close_layout;
            private ImageView backgroundImage,shadowLayout;
            private RelativeLayout happy_hour_layout;
            private TextView happyhourtext;
            private TextView upcoming_happyhour_time;

            public MerchantViewHolder(View itemView) {
                super(itemView);
                MerchantLogo = (CircleImageView) itemView.findViewById(R.id.merchantLogo);
                MerchantName = (TextView) itemView.findViewById(R.id.merchantName);
                walkingDistance = (TextView) itemView.findViewById(R.id.walkingDistance);
                walkingTime = (TextView) itemView.findViewById(R.id.walkingTime);
                address = (TextView) itemView.findViewById(R.id.address);
                overAllLayout = (RelativeLayout) itemView.findViewById(R.id.overAllLayout);
                Close_layout = (TextView) itemView.findViewById(R.id.close_layout);
                backgroundImage = (ImageView) itemView.findViewById(R.id.backgroundimage);
                shadowLayout = (ImageView) itemView.findViewById(R.id.shadowLayout);
                happy_hour_layout = (RelativeLayout) itemView.findViewById(R.id.happy_hour_layout);
                happyhourtext = (TextView) itemView.findViewById(R.id.happyhourtext);
                upcoming_happyhour_time = (TextView) itemView.findViewById(R.id.upcoming_happyhour_time);
                overAllLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition returns -1 for a holder that is not bound to a
                        // position. myData.get then throws, the catch only logs, and the tap does
                        // nothing.
                        int position = getAdapterPosition();
                        try {
                            MerchantModel selectedMerchant = myData.get(position);
                            Intent intent = new Intent(mContext, ChooseOrderActivity.class);
                            // Happy-hour models supply the location id through
                            // getMerchantLocationID and other merchants through
                            // getMerchantLocationId. Both go into the same MerchantID extra.
                            if(isHappyHour) {
                                intent.putExtra("isHappyHour", true);
                                intent.putExtra("MerchantID", selectedMerchant.getMerchantLocationID());
                            }
                            else
                                intent.putExtra("MerchantID", selectedMerchant.getMerchantLocationId());
                            intent.putExtra("MerchantBrandID", selectedMerchant.getMerchantID());

                            startActivity(intent);
                        }catch (Exception e) {
                            Log.d("error", e.getMessage());
                        }
                    }
                });
            }
        }
    }

    /**
     * Combined current-then-upcoming happy-hour list, rebuilt from scratch in onPostExecute and in
     * ReDrawView and handed to the happy-hour adapter.
     */
    ArrayList<MerchantModel> UpComingandCurrentHappyHourlist;








    /**
     * Fetches trending menu items and, before returning, merchant details for every location they
     * reference, so the adapter can build captions from the cache alone.
     */
    class GetTrendignListTask extends AsyncTask<Void,Void,ArrayList<MenuProductModel>> {

        double latitude =0;
        double longtitude = 0;
        ArrayList<MenuProductModel> trendingList;
        /**
         * Takes coordinates from the static fields on Grabb rather than from an event.
         */
        public GetTrendignListTask() {
            latitude = Grabb.Latitude;
            longtitude = Grabb.Longitude;
        }

        public GetTrendignListTask(double lat, double longti) {
            latitude = lat;
            longtitude = longti;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread, so the spinner shows before the background work
            // starts.
            trendingitemLoading.setVisibility(View.VISIBLE);
            trendingitemLoading.animate();
        }

        @Override
        protected ArrayList<MenuProductModel> doInBackground(Void... params) {
            GetTrendingRequest req = new GetTrendingRequest();

            try {
                trendingList = new ArrayList<MenuProductModel>(req.getTrendingList(latitude,longtitude));


                // Details are fetched once per location not yet cached. Items at locations 5, 5
                // and 9 with an empty cache make two detail requests, and a later load containing
                // those locations makes none.
                for (MenuProductModel model : trendingList) {
                        long LocationId = model.getMerchantLocationId();
                        if (TrendingItemMechanInfoHolder.get(LocationId) == null) {
                            GetMerchantDetailsRequest request = new GetMerchantDetailsRequest();

                            MerchantDetailResponseModel response = request.getMerchantDetails(LocationId, CustomerId);
                            // The write takes the same lock the adapter reads under, since the
                            // cache is shared across threads.
                            synchronized (TrendingItemMechanInfoHolder) {
                                TrendingItemMechanInfoHolder.put(LocationId, response);
                            }
                        }
                }

            } catch (Exception e) {
                // Any failure, whether in the list or in one detail request, returns null so the
                // row shows its empty text; details stored before the failure stay cached.
                Log.d("Grabb",e.getMessage() + " ");
                return null;
            }

            return trendingList;
        }

        @Override
        protected void onPostExecute(ArrayList<MenuProductModel> result) {

            if(result != null) {
                TrendingListView.setVisibility(View.VISIBLE);
                EmptyTrendingItemLayout.setVisibility(View.GONE);
                TrendingList = result;
                // Here trendingList and result are the same list, so checking its size is the same
                // as checking the result.
                if(trendingList.size()>0){
                adpater = new TrendingListAdpater(TrendingList);
                TrendingListView.setAdapter(adpater);
                }else{
                    TrendingListView.setVisibility(View.GONE);
                    EmptyTrendingItemLayout.setVisibility(View.VISIBLE);
                }

            }else{
                TrendingListView.setVisibility(View.GONE);
                EmptyTrendingItemLayout.setVisibility(View.VISIBLE);
            }
            // Hidden in every outcome, after the row state is decided.
            trendingitemLoading.setVisibility(View.GONE);
        }

    }



    /**
     * Shows trending menu items, with a caption built from cached merchant details and a tap that
     * opens either variant choice or item detail.
     */
    public class TrendingListAdpater extends RecyclerView.Adapter<TrendingListAdpater.TrendingListItemViewHolder> {
        private ArrayList<MenuProductModel> mData = null;

        public TrendingListAdpater(ArrayList<MenuProductModel> data) {
            mData = data;
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public TrendingListItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.trending_item_detail_layout, null);
            TrendingListItemViewHolder viewHolder = new TrendingListItemViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(TrendingListItemViewHolder trendingListItemViewHolder, int position) {
            MenuProductModel MenuItem = mData.get(position);
            trendingListItemViewHolder.ItemTitle.setText(MenuItem.getName());
            // The caption is set only once details for this location are cached. Otherwise it is
            // cleared, so a recycled card shows no other restaurant. The cache is read under the
            // lock that the loading thread writes it under.
            MerchantDetailResponseModel MerchantDetail;
            synchronized (TrendingItemMechanInfoHolder) {
                MerchantDetail = TrendingItemMechanInfoHolder.get(MenuItem.getMerchantLocationId());
            }
            if (MerchantDetail != null) {
                // Caption is "@", the first logo entry's name, a comma, then the first line of the
                // first address.
                MerchantLogoModel mercahntInfo = MerchantDetail.getResult().getMerchantLogo().get(0);
                List<Address> addresses = MerchantDetail.getResult().getAddress();
                String restaurantName = "@" + mercahntInfo.getName();
                String address = addresses.get(0).getAddress();
                try {
                    // For "12 Main St\nSpringfield" the caption gets ",12 Main St". With no
                    // newline, indexOf gives -1, substring throws, and the catch appends the whole
                    // address.
                    int separatorPosition = address.indexOf("\n");
                    restaurantName += "," + address.substring(0, separatorPosition);
                } catch (Exception ex) {
                    restaurantName += "," + address;
                }
                trendingListItemViewHolder.RestaurantName.setText(restaurantName);
            } else {
                trendingListItemViewHolder.RestaurantName.setText("");
            }
            // The product image is used when non-empty; otherwise the merchant banner is loaded
            // into the same view.
            if(!MenuItem.getProductImage().isEmpty()){
                Picasso.with(getActivity()).load(MenuItem.getProductImage()).into(trendingListItemViewHolder.backgroundimage);
            }else{
                Picasso.with(getActivity()).load(MenuItem.getLogoBanner1()).into(trendingListItemViewHolder.backgroundimage);
            }
        }

        class TrendingListItemViewHolder extends RecyclerView.ViewHolder {

            private TextView ItemTitle;
            private TextView RestaurantName;
            private CardView overAllLayout;
            private ImageView backgroundimage;
            public TrendingListItemViewHolder(View itemView) {
                super(itemView);
                ItemTitle = (TextView) itemView.findViewById(R.id.ItemTitle);
                RestaurantName = (TextView) itemView.findViewById(R.id.RestaurantName);
                overAllLayout = (CardView) itemView.findViewById(R.id.card_view);
                overAllLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        try {
                            MenuProductModel selectedItem = mData.get(position);
                            // Items with sub-variants go to VariantChoiceActivity, and all others
                            // go straight to OrderItemDetailActivity with the item and its
                            // location id.
                            if(selectedItem.isHasSubVariant()){
                                startMenuChoiceActivity("past",selectedItem,selectedItem.getMerchantLocationId());
                            }else{
                                Intent intent = new Intent(mContext, OrderItemDetailActivity.class);
                                intent.putExtra("menuItem",selectedItem);
                                intent.putExtra("MerchantID",selectedItem.getMerchantLocationId());
                                intent.putExtra("isFromTrending", true);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            Log.d("error", e.getMessage());
                        }
                    }
                });


                backgroundimage = (ImageView) itemView.findViewById(R.id.backgroundimage);
            }
        }
    }

    /**
     * Passes the literal "past" as VariantJson together with the item, its name, price and product
     * id, OrderId 0 and isNew true.
     */
    private void startMenuChoiceActivity(String VariantJson, MenuProductModel item, long MerchantId){
        Intent intent = new Intent(mContext,VariantChoiceActivity.class);
        intent.putExtra("VariantJson", VariantJson);
        intent.putExtra("MerchantID", MerchantId);
        intent.putExtra("OrderName", item.getName());
        intent.putExtra("price", item.getPrice());
        intent.putExtra("ProductId", item.getProductID());
        intent.putExtra("OrderId", 0);
        intent.putExtra("isNew", true);
        intent.putExtra("menuItem",item);
        intent.putExtra("isFromTrending",true);
        // The overridePendingTransition call that follows must come right after startActivity to
        // animate this transition; its cast relies on mContext being the hosting activity.
        startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.static_animation);
    }

    /**
     * Becomes true at the first GPSReadyEvent and is never reset, so every later ReDrawView
     * rebuilds from the stored fields.
     */
    boolean isTrendingLoad = false;
    /**
     * Rebuilds the happy-hour row and the item row from stored results when the view is created
     * again; the merchant row is not touched here.
     */
    private void ReDrawView(){
        if(isTrendingLoad) {
            if(HappyHourTrendingList!= null | UpComingHappyHourTrendingList != null) {
                HappyHourTrendingListView.setVisibility(View.VISIBLE);
                Empty_Happy_Hour_Layout.setVisibility(View.GONE);
                UpComingandCurrentHappyHourlist =  new ArrayList<>();
                if(HappyHourTrendingList != null)
                    UpComingandCurrentHappyHourlist.addAll(HappyHourTrendingList);
                if(UpComingHappyHourTrendingList!= null){
                    for(MerchantModel UpComingHappyHourMerchant :UpComingHappyHourTrendingList) {
                        UpComingHappyHourMerchant.setisUpComingHappyHour(true);
                        UpComingandCurrentHappyHourlist.add(UpComingHappyHourMerchant);
                    }
                }
                if (UpComingandCurrentHappyHourlist.size() > 0) {
                    RestaurantListAdapter HappyHourListadpater = new RestaurantListAdapter(UpComingandCurrentHappyHourlist,true);
                    HappyHourTrendingListView.setAdapter(HappyHourListadpater);
                }else {
                    HappyHourTrendingListView.setVisibility(View.GONE);
                    Empty_Happy_Hour_Layout.setVisibility(View.VISIBLE);
                }
            } else{
                HappyHourTrendingListView.setVisibility(View.GONE);
                Empty_Happy_Hour_Layout.setVisibility(View.VISIBLE);
            }




            // While no item result is stored, the item row keeps its current state.
            if(TrendingList != null) {
                if(TrendingList.size() > 0) {
                    adpater = new TrendingListAdpater(TrendingList);
                    TrendingListView.setAdapter(adpater);
                } else {
                    TrendingListView.setVisibility(View.GONE);
                    EmptyTrendingItemLayout.setVisibility(View.VISIBLE);
                }
            }

        }
    }
    /**
     * Launched at most once per preferences flag, from the happy-hour card bind.
     */
    private void StartHappyHourIntro(){
        Intent intent = new Intent(mContext, HappyHourIntro.class);
        startActivity(intent);
    }

    @Subscribe
    public void onEvent(LocationNotReadyEvent event) {
       // The null checks let this handler run even before onCreateView has assigned the views;
       // only the happy-hour empty layout is shown, and all three lists are hidden.
       if(Empty_Happy_Hour_Layout!= null) {
           Empty_Happy_Hour_Layout.setVisibility(View.VISIBLE);
       }
        if(TrendingListView!= null) {
            TrendingListView.setVisibility(View.GONE);
        }
        if(MechantTrendingListView!= null){
            MechantTrendingListView.setVisibility(View.GONE);
        }
        if(HappyHourTrendingListView!= null){
            HappyHourTrendingListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SAVE_LOCATION:
                if(resultCode == Activity.RESULT_OK) {
                    // Missing extras read as 0 for either coordinate.
                    double Latitude = data.getDoubleExtra("Latitude", 0);
                    double Longtitue = data.getDoubleExtra("Longitude", 0);
                    // Republishes the chosen point for other EventBus subscribers; this class has
                    // no handler for LocationReadyEvent.
                    EventBus.getDefault().post(new LocationReadyEvent(Latitude, Longtitue));
                }

                break;


            default:
                break;

        }
    }
}
