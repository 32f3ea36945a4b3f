package ca.lannotia;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.lannotia.Events.LocationNotReadyEvent;
import ca.lannotia.Events.LocationReadyEvent;
import ca.lannotia.Events.OrderPlacedEvent;
import ca.lannotia.Library.UserLogin;
import ca.lannotia.fragment.CurrentOrderFragment;
import ca.lannotia.fragment.MerchantListFragment;
import ca.lannotia.fragment.TrendingFragment;
import ca.lannotia.model.WelcomeHeaderModel;
import ca.lannotia.requests.GetWelcomeMessageRequest;
import ca.lannotia.requests.SendOSVersionRequest;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The home screen: a welcome header above three tabs, nearby restaurants, explore and current
 * orders. It finds the position with the fused location API and hands it to the tabs as a
 * LocationReadyEvent, or a LocationNotReadyEvent when there is none. Its menu opens the account
 * screens.
 */
public class MainActivity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    /**
     * Tab positions. getItem and getPageTitle must follow the same order.
     */
    private final int NEARBY = 0;
    private final int EXPLORE = 1;
    private final int CURRENT_ORDERS = 2;

    private final int MY_LOCATION_REQUEST_CODE = 0;
    private final int UPDATE_USER_INFO = 1;

    /**
     * The invitation code can only be used where the restaurants are, in Canada.
     */
    private final String SERVICE_COUNTRY = "CA";

    private GoogleApiClient mGoogleApiClient;
    private final LocationRequest REQUEST = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    private boolean isConnected = false;
    private boolean isReceivingUpdates = false;
    /**
     * Set by RequestLocationUpdate and cleared by the first fix after it, so a fix is handed on
     * only when one was asked for.
     */
    private boolean isLocationRequested = false;

    private Context mContext;
    private UserLogin login;
    private String CustomerId = "0";
    private ViewPager pager;
    private TextView WelcomeHeader, WelcomeSubHeader;
    private CurrentOrderFragment currentOrderFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mContext = this;
        login = new UserLogin(mContext);

        WelcomeHeader = (TextView) findViewById(R.id.WelcomeHeader);
        WelcomeSubHeader = (TextView) findViewById(R.id.WelcomeSubHeader);

        pager = (ViewPager) findViewById(R.id.viewpager);
        // All three tabs stay alive: Explore loads from the GPSReadyEvent of the nearby list, and
        // both lists must be there to receive the location events.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));

        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);

        // Set by a deep link to the explore screen.
        if (getIntent().getBooleanExtra("isExplore", false)) {
            pager.setCurrentItem(EXPLORE);
        }

        // Registered for the whole life of the screen, so an order placed from a screen above it
        // still refreshes the current orders.
        EventBus.getDefault().register(this);

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        // The tabs' fragments are created by the pager's first layout and subscribe to the
        // location events only then, so the first position is asked for after that layout.
        pager.post(new Runnable() {
            @Override
            public void run() {
                RequestLocationUpdate();
            }
        });

        if (login.IsLoggedIn()) {
            CustomerId = login.getUserInfo().getCustomerId();
            new GetWelcomeMessageTask(CustomerId).execute();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
        isConnected = false;
        isReceivingUpdates = false;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Asks for the position again. The answer arrives as a LocationReadyEvent, or as a
     * LocationNotReadyEvent when there is no fix or no permission.
     */
    public void RequestLocationUpdate() {
        isLocationRequested = true;
        // Otherwise onConnected does it.
        if (isConnected) {
            getLocation();
        }
    }

    /**
     * Hides the invitation code when the position is outside the country the service runs in. A
     * position the Geocoder cannot place leaves the setting as it is.
     */
    public void checkHideShare(double latitude, double longitude) {
        new CheckHideShareTask(latitude, longitude).execute();
    }

    private void getLocation() {
        // Below API 23 location permission is granted at install.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_LOCATION_REQUEST_CODE);
            return;
        }

        Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (location != null) {
            onLocationChanged(location);
        } else {
            // No fix yet: the tabs show their no-location state until the first update arrives.
            EventBus.getDefault().post(new LocationNotReadyEvent());
            if (!isReceivingUpdates) {
                isReceivingUpdates = true;
                LocationServices.FusedLocationApi.requestLocationUpdates(
                        mGoogleApiClient, REQUEST, this);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (isLocationRequested) {
            isLocationRequested = false;
            // Constructing the event also stores the position in Grabb.
            EventBus.getDefault().post(new LocationReadyEvent(location.getLatitude(), location.getLongitude()));
            checkHideShare(location.getLatitude(), location.getLongitude());
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        isConnected = true;
        if (isLocationRequested) {
            getLocation();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        isConnected = false;
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        Log.d("Grabb", "Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
        EventBus.getDefault().post(new LocationNotReadyEvent());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_LOCATION_REQUEST_CODE) {
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (isConnected) {
                    getLocation();
                }
            } else {
                EventBus.getDefault().post(new LocationNotReadyEvent());
            }
        }
    }

    /**
     * Posted by the shopping cart after an order is placed: the current orders tab is selected
     * and reloaded.
     */
    @Subscribe
    public void onEvent(OrderPlacedEvent event) {
        pager.setCurrentItem(CURRENT_ORDERS);
        if (currentOrderFragment != null && currentOrderFragment.getView() != null) {
            currentOrderFragment.new GetCurrentOrdersStatusTask().execute();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retval = true;
        switch (item.getItemId()) {
            case R.id.action_payment:
                startActivity(new Intent(mContext, GetPaymentInfoActivity.class));
                break;
            case R.id.action_past_orders:
                startActivity(new Intent(mContext, PastOrderActivity.class));
                break;
            case R.id.action_promo_code:
                startActivity(new Intent(mContext, PromoteCodeActivity.class));
                break;
            case R.id.action_feedback:
                startActivity(new Intent(mContext, FeedbackActivity.class));
                break;
            case R.id.action_profile:
                startActivityForResult(new Intent(mContext, UpdateUserInfoActivity.class), UPDATE_USER_INFO);
                break;
            default:
                // The map item of the nearby list is handled by its fragment.
                retval = super.onOptionsItemSelected(item);
                break;
        }
        return retval;
    }

    /**
     * UpdateUserInfoActivity returns RESULT_OK after a profile update and after a logout alike;
     * only the missing session tells a logout, which goes back to the splash screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UPDATE_USER_INFO && resultCode == RESULT_OK && !login.IsLoggedIn()) {
            Intent intent = new Intent(mContext, SplashScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    private class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            Fragment fragment;
            switch (pos) {
                case EXPLORE:
                    fragment = TrendingFragment.newInstance("Explore");
                    break;
                case CURRENT_ORDERS:
                    fragment = CurrentOrderFragment.newInstance("Current Orders");
                    break;
                default:
                    fragment = MerchantListFragment.newInstance("Nearby");
                    break;
            }
            return fragment;
        }

        /**
         * Keeps the current orders fragment, also when the manager restored it instead of
         * getItem creating it.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            if (fragment instanceof CurrentOrderFragment) {
                currentOrderFragment = (CurrentOrderFragment) fragment;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (position == NEARBY) ? getString(R.string.main_tab_nearby)
                    : (position == EXPLORE) ? getString(R.string.main_tab_explore)
                    : getString(R.string.main_tab_current_orders);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * Reports the OS version, then fetches the welcome header. A null header leaves the layout's
     * text.
     */
    class GetWelcomeMessageTask extends AsyncTask<Void, Void, WelcomeHeaderModel> {
        String customerId;

        public GetWelcomeMessageTask(String CustomerId) {
            customerId = CustomerId;
        }

        @Override
        protected WelcomeHeaderModel doInBackground(Void... params) {
            new SendOSVersionRequest().doSendingOSVersion(customerId);
            return new GetWelcomeMessageRequest().getWelcomeMessage(customerId);
        }

        @Override
        protected void onPostExecute(WelcomeHeaderModel result) {
            if (result != null) {
                if (result.getHeader() != null) {
                    WelcomeHeader.setText(result.getHeader());
                }
                if (result.getSubHeader() != null) {
                    WelcomeSubHeader.setText(result.getSubHeader());
                    WelcomeSubHeader.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The Geocoder may use the network, so the country is looked up off the main thread.
     */
    class CheckHideShareTask extends AsyncTask<Void, Void, String> {
        double latitude;
        double longitude;

        public CheckHideShareTask(double Latitude, double Longitude) {
            latitude = Latitude;
            longitude = Longitude;
        }

        @Override
        protected String doInBackground(Void... params) {
            String CountryCode = null;
            try {
                List<Address> addresses = new Geocoder(mContext, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                if (addresses != null && addresses.size() > 0) {
                    CountryCode = addresses.get(0).getCountryCode();
                }
            } catch (IOException e) {
                Log.d("Grabb", "Geocoder: " + e.getMessage());
            }
            return CountryCode;
        }

        @Override
        protected void onPostExecute(String CountryCode) {
            if (CountryCode != null) {
                Grabb.HideInvitationCode = !SERVICE_COUNTRY.equals(CountryCode);
            }
        }
    }
}
