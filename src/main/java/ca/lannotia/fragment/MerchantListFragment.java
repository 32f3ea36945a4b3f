/*
 * Shows nearby merchants in a searchable, pull-to-refresh list inside the host MainActivity. A
 * location event from EventBus, or a saved home, work or picked location, starts a
 * GetMerhantNearByList task. That task geocodes the city and fetches merchants off the main
 * thread, then on the main thread stores the list, sorts it and binds it to RestaurantListAdapter.
 * The adapter's filter narrows that shared full list by name as the search text changes, and each
 * row opens ChooseOrderActivity for its merchant. A non-empty load also enables the map menu item
 * and starts a background thread that caches logos and may show the happy hour intro once; with no
 * list, a fallback panel offers saved locations instead.
 */
package ca.lannotia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import ca.lannotia.ChooseOrderActivity;
import ca.lannotia.Events.GPSReadyEvent;
import ca.lannotia.Events.LocationNotReadyEvent;
import ca.lannotia.Events.LocationReadyEvent;
import ca.lannotia.Grabb;
import ca.lannotia.HappyHourIntro;
import ca.lannotia.Library.MerchantLogos;
import ca.lannotia.Library.UserLocations;
import ca.lannotia.Library.UserLogin;
import ca.lannotia.MainActivity;
import ca.lannotia.NearbyMerchantMapActivity;
import ca.lannotia.R;
import ca.lannotia.SaveLocationActivity;
import ca.lannotia.model.GlobalMessageModel;
import ca.lannotia.model.LoginResultModel;
import ca.lannotia.model.MerchantListWrapper;
import ca.lannotia.model.MerchantModel;
import ca.lannotia.model.NearbyMerchantsResponseModel;
import ca.lannotia.requests.NearbyMerchentsRequest;
import ca.lannotia.utils.DateUtils;
import ca.lannotia.utils.ErrorDialog;
import ca.lannotia.utils.GlobalMessageDialog;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MerchantListFragment extends Fragment implements android.widget.SearchView.OnQueryTextListener {

    /**
     * Full, unfiltered merchant list from the last successful load; null until then. The filter,
     * the map intent and view re-creation all read this field rather than the adapter's current
     * data.
     */
    ArrayList<MerchantModel> MerchantModelList;

    private RecyclerView merchantlist;
    /**
     * True only while the app bar offset is 0, that is, fully expanded; the offset listener set in
     * onCreateView keeps it updated.
     */
    private boolean isExpanded = true;

    private Context mContext;
    private RestaurantListAdapter MerchantAdapter;
    /**
     * Set to false when a fetch task is constructed and back to true at the end of its
     * onPostExecute, whatever the outcome.
     */
    private boolean FinishLoading = true;
    private AppBarLayout appBarLayout;
    private SearchView searchView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout frame;
    /**
     * Stays false until a load returns at least one merchant, so the map item does nothing before
     * there is data to plot.
     */
    private boolean isMapReady = false;
    /**
     * Request code that ties the SaveLocationActivity launch to its branch in onActivityResult.
     */
    private final int SAVE_LOCATION = 320;
    private UserLocations userLocations;
    private NestedScrollView noItemlayout;
    private Button HomeLocation, WorkLocation, ShowLocationOption;
    private int ACCESS_FINE_LOCATION_REQUEST = 10;
    private boolean MerchantSearchingStart = false;
    /**
     * Cleared by LocationNotReadyEvent and set by LocationReadyEvent; onCreateView uses it to show
     * the fallback panel when no list has been loaded yet.
     */
    private boolean isLocationEnabled = true;
    View rootView;

    /**
     * Set once the views exist, so location events that arrive before onCreateView are ignored
     * rather than touching null views.
     */
    private boolean isViewdraw;
    private UserLogin login;
    /**
     * Stays 0 unless a logged-in user's id is parsed in onCreate; it is sent as is with every
     * nearby request.
     */
    private long CustomerID;
    Tracker mTracker;
    //param for Happy Hour
    SharedPreferences prefs;

    public MerchantListFragment() {
    }

    //for intializing EventBus
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the fragment becomes visible, but registration lasts until
        // onDestroy, so the check avoids EventBus rejecting a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept as the context for intents, Picasso, the geocoder and dialogs
        // throughout the fragment's life.
        mContext = getActivity();
        userLocations = new UserLocations(mContext);
        Grabb application = (Grabb) getActivity().getApplication();
        mTracker = application.getDefaultTracker();

        //Happy Hour
        prefs = getActivity().getSharedPreferences("isHappyHourIntroShowed", Context.MODE_PRIVATE);
        login = new UserLogin(getContext());
        // The customer id is a string in the login model; Long.parseLong throws if it is not
        // numeric, for example "1234" becomes 1234L.
        if (login.IsLoggedIn()) {
            LoginResultModel result = login.getUserInfo();
            CustomerID = Long.parseLong(result.getCustomerId());
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this flag the fragment's onCreateOptionsMenu would not be called, and the map
        // item would never appear.
        setHasOptionsMenu(true);


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retval = true;
        switch (item.getItemId()) {

            case R.id.action_map:
                // The extra holds the full sorted list, not the search-filtered rows, wrapped so
                // it can travel in the intent.
                if (isMapReady) {
                    Intent mapIntent = new Intent(mContext, NearbyMerchantMapActivity.class);
                    MerchantListWrapper merchantListWrapper = new MerchantListWrapper(MerchantModelList);
                    mapIntent.putExtra("MerchantList", merchantListWrapper);
                    startActivity(mapIntent);
                }
                break;
            default:
                // Returning false for other items lets the activity or other fragments handle
                // them.
                retval = false;
                break;
        }
        return retval;
    }


    @Override
    public boolean onQueryTextChange(String newText) {

        // Before any list has loaded the adapter is null; the exception is swallowed, so typing
        // simply has no effect until data arrives. Filtering itself runs asynchronously and
        // publishes back to the adapter.
        try {
            MerchantAdapter.getFilter().filter(newText);
        } catch (NullPointerException ex) {
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to SearchView's default handling; results already update
        // on each keystroke.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.merchant_list_fragment_layout, container, false);

        merchantlist = (RecyclerView) rootView.findViewById(R.id.merchant_list);

        // The app bar is looked up in the host activity, not in the fragment's own layout, so the
        // host layout must contain mAppLayout.
        appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.mAppLayout);
        noItemlayout = (NestedScrollView) rootView.findViewById(R.id.noItemlayout);
        HomeLocation = (Button) rootView.findViewById(R.id.HomeLocation);
        WorkLocation = (Button) rootView.findViewById(R.id.WorkLocation);
        ShowLocationOption = (Button) rootView.findViewById(R.id.SearchLocation);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        merchantlist.setLayoutManager(layoutManager);
        merchantlist.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).build());

        mTracker.setScreenName("Nearby Merchants Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());


        // An offset of 0 means fully expanded; any scroll of the bar, e.g. -40, marks it
        // collapsed.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                isExpanded = (verticalOffset == 0);
            }
        });


        searchView = (SearchView) rootView.findViewById(R.id.searchBar);
        searchView.setOnQueryTextListener(this);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the search bar opens its text field and collapses the app bar to give
                // the list more room.
                searchView.setIconified(false);
                appBarLayout.setExpanded(false);
            }
        });

        progressBar = (ProgressBar) rootView.findViewById(R.id.loading_progress);
        frame = (SwipeRefreshLayout) rootView.findViewById(R.id.store_house_ptr_frame);
        isViewdraw = true;

        int[] colorRes = new int[]{ContextCompat.getColor(mContext, R.color.colorPrimary)};
        frame.setColorSchemeColors(colorRes);

        // A pull only asks MainActivity for a new location; the actual fetch starts when the
        // resulting LocationReadyEvent arrives, and the task constructor stops the spinner.
        frame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((MainActivity) getActivity()).RequestLocationUpdate();
            }
        });

        // When the view is rebuilt after a load, the stored list is rebound without a new request;
        // with no list and location known to be off, the fallback panel is shown instead.
        if (MerchantModelList != null)
            BindDataToView();
        else if (!isLocationEnabled)
            showNoItemlayout();

        return rootView;
    }

    private void showNoItemlayout() {
        noItemlayout.setVisibility(View.VISIBLE);
        merchantlist.setVisibility(View.GONE);

        // A saved latitude of exactly 0.0 is taken to mean no home location, so the button stays
        // hidden.
        if (userLocations.GetHomeLocationLatitude() != 0.0) {
            HomeLocation.setVisibility(View.VISIBLE);
            HomeLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Double Latitude = userLocations.GetHomeLocationLatitude();
                    Double Longitude = userLocations.GetHomeLocationLongitude();
                    // Searches from saved locations pass true, so an empty result also shows the
                    // "no restaurants" snackbar.
                    new GetMerhantNearByList(Latitude, Longitude, true).execute();
                }
            });
        } else {
            HomeLocation.setVisibility(View.GONE);
        }

        // Same rule as the home button, using the saved work coordinates.
        if (userLocations.GetWorkLocationLatitude() != 0.0) {
            WorkLocation.setVisibility(View.VISIBLE);
            WorkLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Double Latitude = userLocations.GetWorkLocationLatitude();
                    Double Longitude = userLocations.GetWorkLocationLongitude();
                    new GetMerhantNearByList(Latitude, Longitude, true).execute();
                }
            });
        } else {
            WorkLocation.setVisibility(View.GONE);
        }
        // Lets the user pick another location; the chosen coordinates come back through
        // onActivityResult.
        ShowLocationOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartSaveLocationActivity();
            }
        });

    }

    private void hideNoItemLayout() {
        noItemlayout.setVisibility(View.GONE);
        merchantlist.setVisibility(View.VISIBLE);
    }

    private void StartSaveLocationActivity() {
        Intent searchIntent = new Intent(mContext, SaveLocationActivity.class);
        // Started from the fragment, so the result is delivered to this fragment's
        // onActivityResult with SAVE_LOCATION.
        startActivityForResult(searchIntent, SAVE_LOCATION);
    }


    public static MerchantListFragment newInstance(String message) {
        // 1. Create new fragment
        MerchantListFragment
                fragment = new MerchantListFragment();

        // 2. Create bundle and pass the message
        Bundle b = new Bundle();
        // Arguments set on a fragment survive its re-creation by the framework, unlike constructor
        // parameters.
        b.putString("msg", message);

        // 3. Associate the bundle to the fragment
        fragment.setArguments(b);

        return fragment;
    }

    public String getCity(double Latitude, double Longtitude) {
        // Called from doInBackground, because Geocoder lookups block while they resolve the
        // address.
        Geocoder gcd = new Geocoder(mContext, Locale.getDefault());
        List<Address> addresses = null;
        String City = "";
        try {
            // Asks for at most one address. The result is "" when none is found or on IOException,
            // and may be null if that address has no locality.
            addresses = gcd.getFromLocation(Latitude, Longtitude, 1);
            if (addresses.size() > 0)
                City = addresses.get(0).getLocality();
        } catch (IOException e) {
        }
        return City;
    }

    private void BindDataToView() {
        // Sorts the shared list in place by MerchantModel's own ordering, so the adapter, the
        // filter's empty-query case and the map intent all see the same order.
        Collections.sort(MerchantModelList);
        // A new adapter is built on every bind, which also creates a fresh filter over the current
        // list.
        MerchantAdapter = new RestaurantListAdapter(MerchantModelList);
        merchantlist.setAdapter(MerchantAdapter);
    }

    public class RestaurantListAdapter extends RecyclerView.Adapter<RestaurantListAdapter.MerchantViewHolder> implements Filterable {

        /**
         * Rows currently shown; it starts as the full list and is replaced by each filter result.
         */
        private ArrayList<MerchantModel> mData = null;
        private MerchantFilter filter = new MerchantFilter();

        public RestaurantListAdapter(ArrayList<MerchantModel> data) {
            mData = data;
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public MerchantViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.merchant_list_detail_layout, null);
            return new MerchantViewHolder(v);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(final MerchantViewHolder MerchanViewHolder, int i) {

            final MerchantModel Merchant = mData.get(i);
            // The shadow stays hidden until this row's banner has loaded, so a recycled row never
            // keeps its earlier overlay.
            MerchanViewHolder.shadowLayout.setVisibility(View.GONE);
            try {
                // The logo is loaded asynchronously at 200x200; any exception while building the
                // request is logged and leaves the image unchanged.
                Picasso.with(mContext)
                        .load(Merchant.getLogoMerchant())
                        .resize(200, 200)
                        .into(MerchanViewHolder.MerchantLogo);
            } catch (Exception ex) {
                Log.d("Grabb", "Exception: " + ex.getMessage());
            }

            MerchanViewHolder.MerchantName.setText(Merchant.getName());

            MerchanViewHolder.walkingDistance.setText(Merchant.getDistanceInMetersText());
            MerchanViewHolder.address.setText(Merchant.getLocationAddress().getLine1());
            // Rounded to whole minutes with a floor of one, e.g. 0.4 becomes 0 and shows "1 min",
            // and 2.6 shows "3 min".
            int MinuteWalkingTime = (int) (Math.round(Merchant.getWalkingTimeInMinutes()));
            if (MinuteWalkingTime < 1) // if less than 1 minute
                MinuteWalkingTime = 1;
            String WalkingTime = MinuteWalkingTime + " min";
            MerchanViewHolder.walkingTime.setText(WalkingTime);

            // The closed label is set on both branches, because recycled rows keep whatever
            // visibility they had before.
            if (Merchant.isRestaurantOpen()) // restaurant open
                MerchanViewHolder.Close_layout.setVisibility(View.GONE);
            else // Restaurant close
            {
                MerchanViewHolder.Close_layout.setVisibility(View.VISIBLE);
            }

            //set Happy Hour Layout
            if (Merchant.getIsInHappyHour())
                MerchanViewHolder.happyHourLayout.setVisibility(View.VISIBLE);
            else
                MerchanViewHolder.happyHourLayout.setVisibility(View.GONE);

            //set up background image
                if (Merchant.getLogoBanner1() != null && !Merchant.getLogoBanner1().isEmpty())
                {
                    // fit() scales the banner to the image view's measured size; only a successful
                    // load makes the shadow overlay visible.
                    Picasso.with(mContext)
                            .load(Merchant.getLogoBanner1())
                            .fit()
                            .into(MerchanViewHolder.backgroundImage, new Callback() {
                                @Override
                                public void onSuccess() {
                                    MerchanViewHolder.shadowLayout.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onError() {

                                }
                            });
                }
                else
                {
                    // A recycled row shows no banner of its earlier merchant, nor one still loading.
                    Picasso.with(mContext).cancelRequest(MerchanViewHolder.backgroundImage);
                    MerchanViewHolder.backgroundImage.setImageDrawable(null);
                }
        }

        @Override
        public Filter getFilter() {

            // The filter is already created with the adapter, so this only covers the case where
            // the field has been cleared.
            if (filter == null) {
                filter = new MerchantFilter();
            }
            return filter;
        }

        private class MerchantFilter extends Filter {


            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // An empty or null query restores the full list object, so clearing the search
                // shows every merchant again in sorted order.
                if (constraint == null || constraint.length() == 0) {
                    results.values = MerchantModelList;
                    results.count = MerchantModelList.size();
                } else {
                    ArrayList<MerchantModel> nRestNames = new ArrayList<MerchantModel>();
                    // Each query filters the fragment's full list, not the rows already shown, so
                    // narrowing and widening both work: "piz" keeps "Pizza Place" but drops "Sushi
                    // Bar".
                    for (MerchantModel Merchant : MerchantModelList) {
                        // Matching is a case-insensitive substring test on the name, done by
                        // upper-casing both sides.
                        if (Merchant.getName().toUpperCase().contains(constraint.toString().toUpperCase()))
                            nRestNames.add(Merchant);
                    }
                    results.values = nRestNames;
                    results.count = nRestNames.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread after performFiltering has run on a worker thread; the
                // whole row set changes, so a full refresh is sent.
                mData = (ArrayList<MerchantModel>) results.values;
                notifyDataSetChanged();
            }
        }


        class MerchantViewHolder extends RecyclerView.ViewHolder {

            private CircleImageView MerchantLogo;
            private TextView MerchantName;
            private TextView walkingDistance;
            private TextView walkingTime;
            private TextView address;
            private MaterialRippleLayout ripple;
            private TextView Close_layout;
            private ImageView backgroundImage,shadowLayout;
            private RelativeLayout happyHourLayout;

            public MerchantViewHolder(View itemView) {
                super(itemView);

                MerchantLogo = (CircleImageView) itemView.findViewById(R.id.merchantLogo);
                MerchantName = (TextView) itemView.findViewById(R.id.merchantName);
                walkingDistance = (TextView)itemView.findViewById(R.id.walkingDistance);
                walkingTime = (TextView) itemView.findViewById(R.id.walkingTime);
                address = (TextView) itemView.findViewById(R.id.address);
                ripple = (MaterialRippleLayout) itemView.findViewById(R.id.ripple);
                Close_layout = (TextView) itemView.findViewById(R.id.close_layout);
                backgroundImage = (ImageView) itemView.findViewById(R.id.backgroundimage);
                shadowLayout = (ImageView) itemView.findViewById(R.id.shadowLayout);
                happyHourLayout = (RelativeLayout) itemView.findViewById(R.id.happy_hour_layout);

                ripple.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The position can be -1 while a layout is pending; the resulting
                        // exception is caught and logged, so the tap does nothing.
                        int position = getAdapterPosition();
                        try {
                            final MerchantModel selectedMerchant = mData.get(position);
                            Intent searchIntent = new Intent(mContext, ChooseOrderActivity.class);
                            // The location id travels under "MerchantID" and the merchant id under
                            // "MerchantBrandID", together with the happy hour flag.
                            searchIntent.putExtra("MerchantID", selectedMerchant.getMerchantLocationID());
                            searchIntent.putExtra("MerchantBrandID", selectedMerchant.getMerchantID());
                            //to check is it Happy Hour Merhcnat or not going to chooseOrder

                            searchIntent.putExtra("isHappyHour", selectedMerchant.getIsInHappyHour());

                            startActivity(searchIntent);
                        }catch (Exception ex){
                            Log.d("error",ex.getMessage());
                        }

                    }
                });
            }

        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case SAVE_LOCATION:
                // Cancelled or other results are ignored; missing coordinate extras default to
                // 0.0.
                if (resultCode == Activity.RESULT_OK) {
                    double Latitude = data.getDoubleExtra("Latitude", 0.0);
                    double Longtitue = data.getDoubleExtra("Longitude", 0.0);
                    new GetMerhantNearByList(Latitude, Longtitue, true).execute();
                    //giving data back to MainActivity
                    MainActivity activity = (MainActivity)  getActivity();
                     // The host must be MainActivity; it receives the same coordinates that the
                     // new search uses.
                     activity.checkHideShare(Latitude,Longtitue);

                }
                break;
        }

    }


    class GetMerhantNearByList extends AsyncTask<Void, Void, NearbyMerchantsResponseModel> {
        double latitude = 0.0;
        double longtitude = 0.0;
        boolean isSearch = false;
        boolean showLoading = true;

        public GetMerhantNearByList(double Latitude, double Longtitude, boolean searching) {
            // Runs on the calling thread, before execute(), and stops any pull-to-refresh spinner;
            // frame is null when the view has not been built.
            MerchantListFragment.this.FinishLoading = false;
            latitude = Latitude;
            longtitude = Longtitude;
            isSearch = searching;
            if (MerchantListFragment.this.frame != null) {
                MerchantListFragment.this.frame.setRefreshing(false);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // showLoading is never cleared in this class, so the progress bar shows and the
            // coordinates are published for every fetch.
            if (showLoading) {
                MerchantListFragment.this.progressBar.setVisibility(View.VISIBLE);
                MerchantListFragment.this.progressBar.animate();
                // The coordinates are stored as shared application-wide values for other screens
                // to use.
                Grabb.Latitude = latitude;
                Grabb.Longitude = longtitude;
            }
        }

        @Override
        protected NearbyMerchantsResponseModel doInBackground(Void... params) {


            NearbyMerchantsResponseModel nearbyResult = null;
            // Coordinates are sent as text through string concatenation, e.g. 43.65 becomes
            // "43.65", together with the current time, customer id and geocoded city.
            try {
                String searchText = "";
                int radius = 10000;
                int waitTime = 30;
                String zipcode = "";
                int[] mSelectedCuisineIds = null;

                // Prepare nearby search request
                NearbyMerchentsRequest nearbyRequest = new NearbyMerchentsRequest();

                // Get nearby merchants
                nearbyResult = nearbyRequest.getNearbyMerchants("" + latitude, "" + longtitude, radius, waitTime, mSelectedCuisineIds, searchText, zipcode, DateUtils.getCurrentTime(), CustomerID, getCity(latitude, longtitude));
            } catch (Exception ex) {
                // Any failure is only logged; a null return then makes onPostExecute show the
                // error dialog.
                Log.d("Grabb", ex.getMessage());
            }
            return nearbyResult;
        }

        @Override
        protected void onPostExecute(NearbyMerchantsResponseModel result) {
            super.onPostExecute(result);
            if (showLoading)
                MerchantListFragment.this.progressBar.setVisibility(View.GONE);

            if (result == null) {
                try {
                    // The dialog is skipped when one is already showing or the activity is
                    // finishing; a null context is caught by the NullPointerException handler.
                    if (!ErrorDialog.isShow() && !((Activity) mContext).isFinishing()) {
                        ErrorDialog.show(mContext);
                    }
                } catch (NullPointerException ex) {
                    Log.d("Grabb", "Error:" + ex.getMessage());
                }

            } else {
                if (result.getResult() != null) {
                    // The new list replaces the stored one, and every subscriber gets the
                    // coordinates that produced it.
                    MerchantModelList = result.getResult().getLocations();
                    //Give latitude N Longtitude for next Activities
                    EventBus.getDefault().post(new GPSReadyEvent(latitude, longtitude));

                    if (MerchantModelList.size() > 0) {
                        // Logo caching starts first, on its own thread and a copy of the list, as
                        // BindDataToView sorts the list meanwhile. The map option is enabled only
                        // once a non-empty list has loaded.
                        MerchantListFragment.this.setMerchantList(new ArrayList<>(MerchantModelList));
                        hideNoItemLayout();
                        isMapReady = true;
                        BindDataToView();
                    } else {
                        showNoItemlayout();
                        // Only user-chosen locations report an empty result; automatic location
                        // updates just show the fallback panel.
                        if (isSearch) {
                            try {
                                Snackbar snackbar = Snackbar.make(rootView, "No restaurants found near this location",
                                        Snackbar.LENGTH_LONG);

                                // Changing snackbar background color
                                View snackBarView = snackbar.getView();
                                snackBarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
                                snackbar.show();
                            } catch (Exception ex) {
                                Log.d("Grabb",ex.getMessage() + " ");
                            }
                        }
                    }


                    // The global message is shown whether or not any merchants came back.
                    GlobalMessageModel GlobalMessage = result.getResult().getGlobalMessage();
                    // Show GlobalMessage message if any
                    if (GlobalMessage != null) {
                        GlobalMessageDialog.show(getActivity(), GlobalMessage);
                    }
                } else {
                    // A response without a result body is handled like an empty list.
                    showNoItemlayout();
                    if (isSearch) {
                        try {
                            Snackbar snackbar = Snackbar.make(rootView, "No restaurants found near this location",
                                    Snackbar.LENGTH_LONG);

                            // Changing snackbar background color
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
                            snackbar.show();
                        } catch (Exception ex){
                            Log.d("Grabb",ex.getMessage() + " ");
                        }
                    }
                }
            }
            // Reached on every path after the progress bar is hidden, including the error path.
            MerchantListFragment.this.FinishLoading = true;
        }
    }

    @Subscribe
    public void onEvent(LocationReadyEvent event) {

        // Each location fix while the view exists starts a fresh, silent fetch; an empty result
        // shows no snackbar.
        if (isViewdraw) {
            isLocationEnabled = true;
            new GetMerhantNearByList(event.Latitude, event.Longitude, false).execute();
        }

    }

    @Subscribe
    public void onEvent(LocationNotReadyEvent event) {

        if (isViewdraw) {
            // Recorded so that a later onCreateView with no list shows the fallback panel straight
            // away.
            isLocationEnabled = false;
            showNoItemlayout();
            if (frame != null)
                frame.setRefreshing(false);
        }


    }


    @Override
    public void onDestroy() {
        // Unregistering here matches registration in onStart and stops events from reaching a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    public void setMerchantList(final ArrayList<MerchantModel> merchanList) {
        // The work runs on a plain thread, so writing logos does not block the main thread; the
        // caller passes a copy, so sorting the shared list meanwhile does not disturb it.
        Thread merchantLogosThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (MerchantModel IRestModel : merchanList) {
                        // A new MerchantLogos is created for each merchant and stores its name,
                        // logo and banner.
                        MerchantLogos merchantLogos = new MerchantLogos(mContext);
                        merchantLogos.WriteMerchantLogo(IRestModel.getName(), IRestModel.getLogoMerchant(), IRestModel.getLogoBanner1());
                        // The intro starts for the first happy hour merchant only while the
                        // preference is unset; setting it right after means later merchants and
                        // later loads skip it.
                        if (IRestModel.getIsInHappyHour() && prefs != null) {
                            boolean isHappyIntroductionShowed = prefs.getBoolean("isHappyHourIntroductionShowed", false);
                            if (!isHappyIntroductionShowed) {
                                //start HAPPY HOUR intro
                                StartHappyHourIntro();
                                //PREFERENCES
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putBoolean("isHappyHourIntroductionShowed", true);
                                // apply() saves the flag asynchronously; the in-memory preference
                                // already reads true for the rest of the loop.
                                editor.apply();
                            }
                        }
                    }
                } catch (Exception ex) {

                }
            }
        });
        merchantLogosThread.start();
    }

    //called when Merchant is Happy Hour
    private void StartHappyHourIntro() {
        // Started from setMerchantList's worker thread, with the fragment's stored context.
        Intent introIntent = new Intent(mContext, HappyHourIntro.class);
        startActivity(introIntent);
    }


}
