/*
 * Hosts the past-orders list: it sets up the up arrow and places a new PastOrderFragment in the
 * pastOrderFragmentHolder container.
 */
package ca.lannotia;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;

import ca.lannotia.fragment.PastOrderFragment;

public class PastOrderActivity extends AppCompatActivity {
    LayoutInflater layoutInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_order);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);

        PastOrderFragment fragment = PastOrderFragment.newInstance("Past Order Fragment Instance", 0);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace runs on every onCreate, so after recreation the holder gets a fresh fragment in
        // place of the restored one.
        ft.replace(R.id.pastOrderFragmentHolder, fragment);
        ft.commit();
    }




    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            //Left Arrow Button Click
            case android.R.id.home:
                // The up arrow just finishes this activity, returning to the screen below it.
                this.finish();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
