package ca.lannotia;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.lannotia.Library.UserLocations;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Lets the user pick the place to search around. The typed place is looked up with the Geocoder;
 * the found place is returned as the double extras "Latitude" and "Longitude" with RESULT_OK, and
 * may first be kept as the Home or Work location that the nearby list offers.
 */
public class SaveLocationActivity extends AppCompatActivity {

    private Context mContext;
    private EditText SearchText;
    private TextView FoundAddress;
    private LinearLayout FoundLayout;
    private UserLocations userLocations;
    /**
     * Null until a search finds a place.
     */
    private Address FoundPlace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_location);

        mContext = this;
        userLocations = new UserLocations(mContext);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        SearchText = (EditText) findViewById(R.id.SearchLocationText);
        FoundAddress = (TextView) findViewById(R.id.FoundAddress);
        // The choices stay hidden until a place is found.
        FoundLayout = (LinearLayout) findViewById(R.id.FoundLayout);
        FoundLayout.setVisibility(View.GONE);

        Button SearchButton = (Button) findViewById(R.id.SearchButton);
        SearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Place = SearchText.getText().toString().trim();
                if (Place.isEmpty()) {
                    SearchText.setError(getString(R.string.empty_error));
                } else {
                    new FindPlaceTask(Place).execute();
                }
            }
        });

        Button UseLocation = (Button) findViewById(R.id.UseLocation);
        UseLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReturnLocation();
            }
        });

        Button SaveHome = (Button) findViewById(R.id.SaveAsHome);
        SaveHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userLocations.SaveHomeLocation(FoundPlace.getLatitude(), FoundPlace.getLongitude());
                ReturnLocation();
            }
        });

        Button SaveWork = (Button) findViewById(R.id.SaveAsWork);
        SaveWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userLocations.SaveWorkLocation(FoundPlace.getLatitude(), FoundPlace.getLongitude());
                ReturnLocation();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void ReturnLocation() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("Latitude", FoundPlace.getLatitude());
        returnIntent.putExtra("Longitude", FoundPlace.getLongitude());
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * The Geocoder may use the network, so the lookup runs off the main thread. Only the first
     * match is used.
     */
    class FindPlaceTask extends AsyncTask<Void, Void, Address> {
        String Place;

        public FindPlaceTask(String place) {
            Place = place;
        }

        @Override
        protected Address doInBackground(Void... params) {
            Address address = null;
            try {
                List<Address> addresses = new Geocoder(mContext, Locale.getDefault()).getFromLocationName(Place, 1);
                if (addresses != null && addresses.size() > 0) {
                    address = addresses.get(0);
                }
            } catch (IOException e) {
                Log.d("Grabb", "Geocoder: " + e.getMessage());
            }
            return address;
        }

        @Override
        protected void onPostExecute(Address result) {
            FoundPlace = result;
            if (result == null) {
                FoundLayout.setVisibility(View.GONE);
                SearchText.setError(getString(R.string.save_location_not_found));
            } else {
                String Line = result.getAddressLine(0);
                FoundAddress.setText(Line != null ? Line : Place);
                FoundLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
