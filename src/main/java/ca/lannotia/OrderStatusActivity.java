/*
 * Shows one order's live state: three progress indicators, merchant details and a map marker at
 * the merchant, and keeps the indicators current by polling the server. Order JSON from the
 * launching intent becomes ResponseDetail, which the detail views, the marker and the polling task
 * read and each successful poll replaces. When the map is ready it places the marker and starts a
 * timer whose ticks launch GetOrderStatusTask on the main thread. A Play services client,
 * connected in onResume and dropped in onPause, feeds fused location fixes to the map through this
 * activity as its LocationSource.
 */
package ca.lannotia;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ca.lannotia.Library.MerchantLogos;
import ca.lannotia.model.CreditcardResultModel;
import ca.lannotia.model.OrderStatusResponseModel;
import ca.lannotia.requests.CustomerOrderIndicationDetailRequest;
import ca.lannotia.utils.ErrorDialog;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Timer;
import java.util.TimerTask;

public class OrderStatusActivity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationSource, com.google.android.gms.location.LocationListener, OnMapReadyCallback {

    /**
     * Marker bitmap built in onMapReady from the map_annotation drawable before showMerchantOnMap
     * runs, so the marker always has it.
     */
    private Bitmap MarkerIcon;
    private CircleImageView MerchantLogo;
    private ImageView order_placed_indicator;
    private ImageView order_being_prepare_indicator;
    private ImageView order_ready_to_pick_up_indicator;
    private ImageView backgroundImage;
    private TextView OrderSummaryButton;
    private GoogleMap mMap;
    private MerchantLogos merchantLogos;
    private String MerchantNameTxt;
    private OrderStatusResponseModel response;
    private CreditcardResultModel ResponseDetail;
    /**
     * Merchant coordinates copied from ResponseDetail by showMerchantOnMap.
     */
    double lat;
    double log;
    private GoogleApiClient mGoogleApiClient;
    private boolean isFromShoppingCart;
    /**
     * One request code shared by both permission prompts and checked in
     * onRequestPermissionsResult.
     */
    private int MY_LOCATION_REQUEST_CODE = 0;
    Timer timer;
    TimerTask timerTask;
    /**
     * Created with the activity on the main thread, so runnables posted from the Timer's
     * background thread run on the main thread, where the AsyncTask is started and views are
     * touched.
     */
    final Handler handler = new Handler();
    /**
     * Stays -100 when the intent has no OrderId extra; onMapReady treats that value as no order
     * and skips the marker and polling.
     */
    int OrderId;
    private Context mContext;
    private boolean isLoadMerchantSuccess = false;
    /**
     * Set by the map in activate and cleared in deactivate; while it is null, fused location fixes
     * are dropped.
     */
    private LocationSource.OnLocationChangedListener mMapLocationListener = null;
    /**
     * Balanced-power accuracy request used for each fused location subscription made in
     * onConnected.
     */
    private final com.google.android.gms.location.LocationRequest REQUEST = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_status);


        mContext = this;

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        OrderId = getIntent().getIntExtra("OrderId", -100);
        MerchantNameTxt = getIntent().getStringExtra("MerchantName");
        isFromShoppingCart = getIntent().getBooleanExtra("isFromShoppingCart", false);

        MerchantLogo = (CircleImageView) findViewById(R.id.MerchantLogo);
        order_placed_indicator = (ImageView) findViewById(R.id.order_placed_indicator);
        order_being_prepare_indicator = (ImageView) findViewById(R.id.order_being_prepare_indicator);
        order_ready_to_pick_up_indicator = (ImageView) findViewById(R.id.order_ready_to_pick_up_indicator);
        backgroundImage = (ImageView) findViewById(R.id.backgroundImage);
        OrderSummaryButton = (TextView) findViewById(R.id.OrderSummaryButton);
        merchantLogos = new MerchantLogos(mContext);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Grabb application = (Grabb) getApplication();
        mTracker = application.getDefaultTracker();
        // The first indicator is marked before any response is read, so an order with unrecognised
        // status text still shows as placed.
        SetOrderPlacedStatus();
        String strresponse = getIntent().getStringExtra("order_response");
        Gson gson = new Gson();
        // Details are set up only when the order_response extra holds more than five characters;
        // otherwise ResponseDetail stays null and the merchant views and summary button are not
        // filled.
        if (strresponse != null && strresponse.length() > 5) {
            String MerchantBannerUrl = merchantLogos.getMerchantBanner(MerchantNameTxt);
            if (!MerchantBannerUrl.isEmpty()) {
                Picasso.with(mContext).load(MerchantBannerUrl).into(backgroundImage);
            }
            response = gson.fromJson(strresponse, OrderStatusResponseModel.class);
            ResponseDetail = response.getResult();

            String OrderSummaryText = "Order #" + OrderId + " Summary";
            OrderSummaryButton.setText(OrderSummaryText);
            // Status text is matched exactly: "Being prepared" marks the first two indicators,
            // "Ready for Pickup!" all three, and any other text leaves only the placed indicator.
            if (ResponseDetail.getOrderStatusText().equals("Being prepared")) {
                SetOrderPreparingStatus();
            } else if (ResponseDetail.getOrderStatusText().equals("Ready for Pickup!")) {
                setOrderReadyToPickUp();
            }
            initMerchantDetailView();
        }

        // Built here but connected only in onResume, so location updates start once the activity
        // is in the foreground.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("CurrentOrder Detail Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Connecting leads to onConnected, which subscribes to fused location updates.
        mGoogleApiClient.connect();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disconnecting stops the fused updates requested in onConnected; onResume reconnects.
        mGoogleApiClient.disconnect();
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

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Registering this activity as location source makes the map call activate, and its
        // my-location layer then draws the fixes forwarded from onLocationChanged.
        mMap.setLocationSource(this);

        //prepare custom marker icon
        MarkerIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.map_annotation);
        // Scaled without filtering to 130 by 160 pixels.
        MarkerIcon = Bitmap.createScaledBitmap(MarkerIcon, 130, 160, false);

        // The marker and polling need a real order id; showMerchantOnMap also reads
        // ResponseDetail, which onCreate sets only when the order JSON was present.
        if (OrderId != -100) {
            showMerchantOnMap();
            // Polling starts only once the map is ready, so the first status request goes out 20
            // seconds after this call.
            StartTimer();
        }

        // Before API 23 location permission is granted at install, so the my-location layer is
        // enabled directly; later versions check the runtime grant and ask for it when missing.
        if (Build.VERSION.SDK_INT < 23) {
            mMap.setMyLocationEnabled(true);
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
            } else {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_LOCATION_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fixes arriving before the map activates this source, or after deactivate, are dropped.
        if (mMapLocationListener != null) {
            mMapLocationListener.onLocationChanged(location);
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Connected to Google Play services
        if (Build.VERSION.SDK_INT >= 23) {
            // Without the fine-location grant the fused subscription is skipped and the permission
            // is requested instead.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_LOCATION_REQUEST_CODE);
            } else {
                // Updates are delivered to onLocationChanged on this activity.
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, REQUEST, this);
            }
        } else {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, REQUEST, this);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // The connection has been interrupted; reconnect.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        // Failure is only logged; no fused fixes reach the map until a later onResume connects
        // again.
        Log.d("Grabb", "Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further status polls once the activity is destroyed.
        stopTimerTask();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The grant is re-read with checkSelfPermission rather than taken from grantResults; on a
        // grant, this method turns on the map's my-location layer.
        if (requestCode == MY_LOCATION_REQUEST_CODE) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                // Location permission granted, show the user's position
                mMap.setMyLocationEnabled(true);
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map hands over its listener here after setLocationSource; onLocationChanged forwards
        // each fused fix to it.
        mMapLocationListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mMapLocationListener = null;
    }


    /**
     * A fresh Timer is created on each call; the task first runs 20000 ms after scheduling and
     * then every 60000 ms, on the Timer's own background thread.
     */
    private void StartTimer() {
        //set a new Timer
        timer = new Timer();

        //initialize the TimerTask's job
        initializeTimerTask();

        //schedule the timer, after the first 20000ms the TimerTask will run every 60000ms
        timer.schedule(timerTask, 20000, 60000);
    }

    private void initializeTimerTask() {

        // Each tick only posts to the main-thread handler, because the Timer thread is not where
        // the AsyncTask should be started or views updated.
        timerTask = new TimerTask() {
            public void run() {

                //use a handler to start the status request from the main thread
                handler.post(new Runnable() {
                    public void run() {

                        // A new task is created per tick, since an AsyncTask instance can be
                        // executed only once.
                        new GetOrderStatusTask(OrderId).execute();
                    }
                });
            }
        };
    }

    private void stopTimerTask() {
        //stop the timer, if it's not already null
        if (timer != null) {
            // cancel stops future ticks; nulling the field makes a second call do nothing.
            timer.cancel();
            timer = null;
        }
    }

    private void initMerchantDetailView() {
        TextView MerchantName = (TextView) findViewById(R.id.MerchantName);
        TextView MerchantAddress = (TextView) findViewById(R.id.MerchantAddress);

        if (MerchantAddress != null) {
            // Shown as line1 and city joined by a bare comma, for example "Line1,City".
            String address = ResponseDetail.getLocationAddress().getLine1() + "," + ResponseDetail.getLocationAddress().getCity();
            MerchantAddress.setText(address);
        }

        if (MerchantName != null) {
            MerchantName.setText(MerchantNameTxt);
        }
        // This logo URL comes from the order response, unlike the banner taken from MerchantLogos.
        Picasso.with(mContext).load(ResponseDetail.getMerchantLogo()).into(MerchantLogo);

        OrderSummaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, OrderSummaryActivity.class);
                intent.putExtra("OrderId", OrderId);
                intent.putExtra("MerchantName", MerchantNameTxt);
                // The address is read from ResponseDetail at click time, so a newer poll result is
                // used if one has arrived.
                intent.putExtra("MerchantAddress", ResponseDetail.getMerchantAddress());
                mContext.startActivity(intent);
            }
        });
    }

    private void showMerchantOnMap() {
        // The marker's title is the status text when it is placed; later polls do not update it.
        lat = ResponseDetail.getLocationAddress().getLatitude();
        log = ResponseDetail.getLocationAddress().getLongitude();

        LatLng MerchantPosition = new LatLng(lat, log);
        float zoomLevel = 15;

        mMap.addMarker(
                new MarkerOptions().position(MerchantPosition).icon(BitmapDescriptorFactory.fromBitmap(MarkerIcon))
                        .title(ResponseDetail.getOrderStatusText()));
        // The camera jumps without animation to zoom 15, centred on the merchant.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(MerchantPosition, zoomLevel));
    }

    /**
     * Fetches the current status of one order off the main thread, then replaces ResponseDetail
     * and advances the indicators from the result.
     */
    class GetOrderStatusTask extends AsyncTask<Void, Void, OrderStatusResponseModel> {
        int orderId;
        double latitude = 0.00;
        double longtitude = 0.00;

        public GetOrderStatusTask(int orderId) {
            this.orderId = orderId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected OrderStatusResponseModel doInBackground(Void... param) {
            CustomerOrderIndicationDetailRequest req = new CustomerOrderIndicationDetailRequest();
            OrderStatusResponseModel response = null;
            try {
                // The coordinates held in Grabb's static fields are read when the task runs and
                // sent with the status request.
                latitude = Grabb.Latitude;
                longtitude = Grabb.Longitude;
                // Any exception from the request leaves response null, which onPostExecute treats
                // as a failed call.
                response = req.getOrderStatus(this.orderId, latitude, longtitude);
            } catch (Exception ex) {
            }
            return response;
        }

        @Override
        protected void onPostExecute(OrderStatusResponseModel result) {
            if (result != null) {
                // A response flagged as an error is ignored without a dialog, and the indicators
                // keep their current state.
                if (!result.isError()) {
                    ResponseDetail = result.getResult();
                    try {
                        // A null result body or status text throws NullPointerException here,
                        // which is caught and logged so a malformed poll does not end the
                        // activity.
                        if (ResponseDetail.getOrderStatusText().equals("Being prepared")) {
                            SetOrderPreparingStatus();
                        } else if (ResponseDetail.getOrderStatusText().equals("Ready for Pickup!")) {
                            setOrderReadyToPickUp();
                        }
                    } catch (NullPointerException ex) {
                        Log.d("Grabb", ex.getMessage());
                    }
                }
            } else {
                // The shared dialog appears only when none is already showing and the activity is
                // not finishing, so repeated failed polls do not stack dialogs.
                if (!ErrorDialog.isShow() && !isFinishing())
                    ErrorDialog.show(mContext);
            }
        }
    }

    /**
     * Each status setter marks its own step and every earlier one, so indicators only move
     * forward; none of them clears a step.
     */
    private void SetOrderPlacedStatus() {
        order_placed_indicator.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.loader_success));
    }

    private void SetOrderPreparingStatus() {
        order_placed_indicator.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.loader_success));
        order_being_prepare_indicator.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.loader_success));
    }

    private void setOrderReadyToPickUp() {
        order_placed_indicator.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.loader_success));
        order_being_prepare_indicator.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.loader_success));
        order_ready_to_pick_up_indicator.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.loader_success));
    }
}
