/*
 * Shows on a Google map the merchants passed in the "MerchantList" intent extra, one marker each,
 * plus a detail panel for the tapped marker that opens ChooseOrderActivity. onCreate reads the
 * list and requests the map asynchronously. onMapReady then decodes the marker icon, places
 * markers through showMerchantinMap and centres the camera. Location fixes come from the fused
 * provider over a GoogleApiClient that is connected in onResume and disconnected in onPause. Each
 * fix is stored and forwarded to the map, which uses this activity as its LocationSource, and
 * MerchantModelIdentifier maps each marker back to its merchant.
 */
package ca.lannotia;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ca.lannotia.model.MerchantListWrapper;
import ca.lannotia.model.MerchantModel;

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
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class NearbyMerchantMapActivity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationSource, LocationListener, OnMapReadyCallback{

    private GoogleMap mMap;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code shared by both permission requests and checked in onRequestPermissionsResult.
     */
    private final int MY_LOCATION_REQUEST_CODE = 0;
    /**
     * Starts empty, so if the extra is missing showMerchantinMap iterates over nothing and no
     * markers appear.
     */
    ArrayList<MerchantModel> MerchantModelList = new ArrayList<>();
    /**
     * Filled in showMerchantinMap so the marker click listener can find the merchant behind a
     * tapped marker.
     */
    HashMap<Marker, MerchantModel> MerchantModelIdentifier = new HashMap<Marker, MerchantModel>();
    /**
     * Last fix from onLocationChanged. onMapReady reads it once to centre the camera, and it is
     * null until the first fix arrives.
     */
    private Location currentLocation;
    /**
     * Set by the map through activate and cleared by deactivate. While it is null, fixes are only
     * stored.
     */
    private OnLocationChangedListener mMapLocationListener = null;
    /**
     * Used for every requestLocationUpdates call; only the priority is set here.
     */
    private final LocationRequest REQUEST = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    Tracker mTracker;

    private CircleImageView MerchantLogo;
    private TextView MerchantName, walkingDistance, address, walkingTime;
    private RelativeLayout overAllLayout;

    Context mContext;

    /**
     * Decoded in onMapReady before showMerchantinMap runs, because every marker is built from it.
     */
    private Bitmap MarkerIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_merchant_map);

        mContext = this;

        // A missing extra yields null here; the resulting NullPointerException is caught and
        // logged, and MerchantModelList stays empty.
        MerchantListWrapper merchantListWrapper = (MerchantListWrapper) getIntent().getSerializableExtra("MerchantList");
        try {
            MerchantModelList = merchantListWrapper.getMerchantModelList();
        } catch (NullPointerException e) {
            Log.d("Grabb", "Exception"+e.getMessage());
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Obtain the shared Tracker instance.
        Grabb application = (Grabb) getApplication();
        mTracker = application.getDefaultTracker();


        MerchantLogo =(CircleImageView) findViewById(R.id.merchantLogo);
        MerchantName = (TextView) findViewById(R.id.merchantName);
        walkingDistance = (TextView) findViewById(R.id.walkingDistance);
        walkingTime = (TextView) findViewById(R.id.walkingTime);
        address = (TextView) findViewById(R.id.address);
        overAllLayout = (RelativeLayout) findViewById(R.id.overAllLayout);

        // The detail panel stays hidden until a marker is tapped.
        if(overAllLayout !=null) overAllLayout.setVisibility(View.GONE);

        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called later, so mMap is null until then and all map work waits for that
        // callback.
        mapFragment.getMapAsync(this);


        // Built but not connected here. onResume connects it, and onConnected then starts location
        // updates.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("Nearby Merchant Map Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Matched by disconnect in onPause, so location updates run only while this screen is in
        // the foreground.
        mGoogleApiClient.connect();
    }


    @Override
    public void onPause() {
        super.onPause();
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Makes the map draw its my-location dot from the fixes passed on in onLocationChanged
        // rather than from its own provider.
        mMap.setLocationSource(this);

        MarkerIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.map_annotation);
        // Scaled to 130 by 160 pixels without filtering.
        MarkerIcon = Bitmap.createScaledBitmap(MarkerIcon, 130, 160, false);

        // Before API 23 the permission is granted at install time, so the layer is enabled
        // directly. From 23 on it is checked at run time and requested if missing, and
        // onRequestPermissionsResult enables the layer later.
        if (Build.VERSION.SDK_INT < 23) {
            mMap.setMyLocationEnabled(true);
        } else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
            } else {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_LOCATION_REQUEST_CODE);
            }
        }

        showMerchantinMap();

        LatLng MyLocation;
        float zoomLevel = 15;
        // A fix is available here only if the client delivered one before the map became ready;
        // otherwise the camera starts at the static Grabb.Latitude and Grabb.Longitude.
        if (currentLocation != null) {
            MyLocation = new LatLng(currentLocation.getLatitude(),
                    currentLocation.getLongitude());
        } else {
            MyLocation = new LatLng(Grabb.Latitude,
                    Grabb.Longitude);
        }

        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(MyLocation, zoomLevel));

        // Shows the panel, fills it when the marker belongs to a merchant, and opens the info
        // window itself. Returning true consumes the click, so the map skips its default handling,
        // which would also move the camera to the marker.
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                overAllLayout.setVisibility(View.VISIBLE);
                if (MerchantModelIdentifier.containsKey(marker)) {
                    final MerchantModel merchantModel = MerchantModelIdentifier.get(marker);

                    ChangeMerchantInfo(merchantModel);
                }

                marker.showInfoWindow();
                return true;
            }
        });
    }


    @Override
    public void onLocationChanged(Location location) {
        // Forwards the fix to the map's my-location layer when that layer is active, then keeps it
        // for camera centring.
        if (mMapLocationListener != null) {
            mMapLocationListener.onLocationChanged(location);
        }
        currentLocation = location;
    }


    @Override
    public void onConnected(Bundle connectionHint) {
        // Same version split as onMapReady. Without a granted permission no updates are requested
        // here, and the permission result handler requests them if the client is still connected.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_LOCATION_REQUEST_CODE);
            } else {
                LocationServices.FusedLocationApi.requestLocationUpdates(
                        mGoogleApiClient, REQUEST, this);
            }
        } else {
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient, REQUEST, this);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnects straight away; onConnected then requests updates again.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        Log.d("Grabb","Connection failed: ConnectionResult.getErrorCode() = "+result.getErrorCode());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                // The Up button just closes this screen and returns to whatever started it.
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Places one marker per merchant. Merchants at exactly the same coordinates as the first of a
     * consecutive run are nudged north so their markers don't overlap. Only consecutive equal
     * entries are detected, compared with exact double equality.
     */
    private void showMerchantinMap(){
        // cumulative counts the position within the current run of identical coordinates, starting
        // at 1 for the first.
        int cumulative = 1;
        MerchantModel PerviousmerchantModel = null;

        for(final MerchantModel merchantModel : MerchantModelList){
            // Merchants sharing the previous merchant's position get a small latitude offset
            if(PerviousmerchantModel!=null){
                // Example: three consecutive merchants at one point get offsets of 0, 0.00005 and
                // 0.0001 degrees, and a fourth at another point resets cumulative to 1 and gets
                // offset 0. PerviousmerchantModel stays on the first of the run, so each later one
                // is compared with it.
                if(PerviousmerchantModel.getLocationAddress().getLatitude()==merchantModel.getLocationAddress().getLatitude()
                        && PerviousmerchantModel.getLocationAddress().getLongitude()==merchantModel.getLocationAddress().getLongitude()){
                    // This also shifts the merchant's own latitude field; the marker position
                    // below is computed separately from the location address.
                    merchantModel.setLatitude(merchantModel.getLatitude()+(0.00005*cumulative));
                    cumulative++;
                } else {
                    cumulative = 1;
                    PerviousmerchantModel = merchantModel;
                }
            } else {
                PerviousmerchantModel = merchantModel;
            }

            // The offset is 0.00005 times (cumulative - 1), so the first merchant in a run stays
            // at its real position.
            final LatLng MerchantLocation = new LatLng(merchantModel.getLocationAddress().getLatitude() + (0.00005*(cumulative-1)),
                    merchantModel.getLocationAddress().getLongitude());

            Marker marker = mMap.addMarker(new MarkerOptions().position(MerchantLocation)
                    .icon(BitmapDescriptorFactory.fromBitmap(MarkerIcon))
                    .title(merchantModel.getName()));

            // The marker becomes the key so the click listener can look up this merchant.
            MerchantModelIdentifier.put(marker, merchantModel);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        // Reads the current permission state rather than grantResults. Once it is granted the
        // my-location layer is turned on (or by onMapReady, if the map is not ready yet). The prompt
        // pauses this screen and so disconnects the client: updates are requested here only while it
        // is connected, and otherwise by onConnected when the screen resumes.
        if (requestCode == MY_LOCATION_REQUEST_CODE) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                if (mMap != null)
                    mMap.setMyLocationEnabled(true);
                if (mGoogleApiClient.isConnected())
                    LocationServices.FusedLocationApi.requestLocationUpdates(
                            mGoogleApiClient, REQUEST, this);
            }
        }
    }


    /**
     * Fills the detail panel for the tapped merchant; Picasso loads the logo asynchronously into
     * the image view.
     */
    private void ChangeMerchantInfo(final MerchantModel merchantModel) {
        Picasso.with(mContext)
                .load(merchantModel.getLogoMerchant())
                .into(MerchantLogo);

        MerchantName.setText(merchantModel.getName());

        walkingDistance.setText(merchantModel.getDistanceInMetersText());

        String walkingTimeText = merchantModel.getWalkingTimeInMinutes() + " min";
        walkingTime.setText(walkingTimeText);

        address.setText(merchantModel.getLocationAddress().getLine1());


        // Replaced on every marker tap, so tapping the panel always opens the order screen for the
        // merchant shown last.
        overAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseOrderActivity.class);
                // "MerchantID" carries the location id and "MerchantBrandID" the merchant id; the
                // whole model and its happy-hour flag are passed too.
                intent.putExtra("MerchantID", merchantModel.getMerchantLocationID());
                intent.putExtra("MerchantBrandID", merchantModel.getMerchantID());
                intent.putExtra("Merchant", merchantModel);
                intent.putExtra("isHappyHour", merchantModel.getIsInHappyHour());
                startActivity(intent);
            }
        });
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Called by the map once it uses this LocationSource; fixes forwarded from
        // onLocationChanged reach the map only after this.
        mMapLocationListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mMapLocationListener = null;
    }
}
