/*
 * Exercises the home screen's browsing under Robolectric with the PlacesGeocoder shadow installed.
 * It covers the Nearby list (order, search, pull to refresh, row taps), the place picker used when
 * no position is known, the nearby map, the Explore tab, the happy-hour introduction and the
 * welcome header. Tests set the clock, sign-in and position through Screens and TestSupport before
 * building the home screen, then read rows by view id and follow started intents. tearDown resets
 * Screens after each test. The map checks read private GoogleMap, Marker and SupportMapFragment
 * fields through field, and introsStarted empties the application's started-activity queue as it
 * counts.
 */
package ca.lannotia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ca.lannotia.ChooseOrderActivity;
import ca.lannotia.Events.LocationReadyEvent;
import ca.lannotia.HappyHourIntro;
import ca.lannotia.MainActivity;
import ca.lannotia.NearbyMerchantMapActivity;
import ca.lannotia.R;
import ca.lannotia.SaveLocationActivity;
import ca.lannotia.TestSupport;
import ca.lannotia.model.MerchantModel;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

/** J7-J10, J32, J33: the home screen's tabs, the place picker and the map; the nearby list's and happy hours' rules. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlacesGeocoder.class)
public class BrowseJobsTest {

    /**
     * The expected address order at the Toronto position at 23:30. The restaurants still open come
     * first, then the closed ones, each group nearest first. Several tests compare the list's
     * address views against it.
     */
    private static final List<String> AT_TORONTO_LATE = Arrays.asList(
            "65 Front St W", "25 Queens Quay E", "100 King St W", "350 Queen St W", "55 Bloor St W");

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, so whatever Screens set up does not carry into
        // the next test.
        Screens.tearDown();
    }

    /** J7: the nearby list, open restaurants first and nearest first; search by name; pull to refresh; tap a row. */
    @Test
    public void nearbyRestaurantsSearchAndRefresh() throws Exception {
        Screens.localTime(23, 30); // King St, Queen St and Bloor St have closed
        TestSupport.signIn("Ann");
        Screens.locateAt(Screens.TORONTO_LAT, Screens.TORONTO_LNG);
        MainActivity home = Screens.home();
        RecyclerView list = Screens.nearbyList(home);
        // Screens.texts reads the address view of each row in order, so this checks both which
        // restaurants appear and their order.
        assertEquals(AT_TORONTO_LATE, Screens.texts(list, R.id.address));
        // Row 1 (Queens Quay, still open) hides the closed overlay, while row 2 (King St, closed)
        // shows it.
        assertEquals(View.GONE, Screens.rows(list).get(1).findViewById(R.id.close_layout).getVisibility());
        assertEquals(View.VISIBLE, Screens.rows(list).get(2).findViewById(R.id.close_layout).getVisibility());

        ((SearchView) home.findViewById(R.id.searchBar)).setQuery("noodle", false);
        // Filtering happens after the query changes, so the adapter's count is polled until it
        // reaches one.
        TestSupport.await("the search", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Harbour Noodle Bar"), Screens.texts(list, R.id.merchantName));

        // walked to Union Station, then pulled the list down
        Screens.locateAt(43.6453, -79.3806);
        SwipeRefreshLayout pull = (SwipeRefreshLayout) home.findViewById(R.id.store_house_ptr_frame);
        // The pull asks the list to reload at the new position, which locateAt has just moved.
        Screens.pullToRefresh(pull);
        // The reload replaces the list asynchronously, so the count and first two addresses are
        // polled together rather than checked right after the pull.
        TestSupport.await("the list at the new place", () -> list.getAdapter().getItemCount() == 5
                && Screens.text(Screens.rows(list).get(0), R.id.address).equals("65 Front St W")
                && Screens.text(Screens.rows(list).get(1), R.id.address).equals("25 Queens Quay E"));
        // The spinner must be stopped once the new list is in.
        assertFalse(pull.isRefreshing());

        Screens.tap(Screens.rows(list).get(1));
        // Tapping a row opens its restaurant's menu. The IDs travel as long extras, and the
        // default 0 makes a missing extra fail.
        Intent menu = Screens.started(ChooseOrderActivity.class);
        assertEquals(301, menu.getLongExtra("MerchantID", 0));
        assertEquals(3, menu.getLongExtra("MerchantBrandID", 0));
    }

    /** J8: no position; a place is looked up, kept as Home and searched around; later the Home button searches there. */
    @Test
    public void choosePlaceAndKeepItAsHome() throws Exception {
        Screens.localTime(23, 30);
        TestSupport.signIn("Ben");
        // Permission is given but no position is set, so the home screen has nothing to search
        // around and shows the place choices.
        Screens.allowLocation();
        PlacesGeocoder.add("65 Front St W, Toronto", 43.6453, -79.3806);
        MainActivity home = Screens.home();
        View fallback = home.findViewById(R.id.noItemlayout);
        TestSupport.await("the place choices", () -> fallback.getVisibility() == View.VISIBLE);
        // The Home button stays hidden until a place has been kept as Home.
        assertEquals(View.GONE, home.findViewById(R.id.HomeLocation).getVisibility());

        home.findViewById(R.id.SearchLocation).performClick();
        // The picker is started for a result. The request intent is kept so the answer can be
        // delivered back to home.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        SaveLocationActivity picker = Screens.start(SaveLocationActivity.class, pick);
        EditText place = (EditText) picker.findViewById(R.id.SearchLocationText);
        picker.findViewById(R.id.SearchButton).performClick(); // nothing typed yet
        // String.valueOf turns a missing error into "null", so the assertion still fails with a
        // clear message.
        assertEquals(picker.getString(R.string.empty_error), String.valueOf(place.getError()));
        place.setText("Front St");
        picker.findViewById(R.id.SearchButton).performClick();
        // The typed text goes to the geocoder shadow, which knows the Front St address added
        // above.
        TestSupport.await("the found place", () -> picker.findViewById(R.id.FoundLayout).getVisibility() == View.VISIBLE);
        assertEquals("65 Front St W, Toronto", TestSupport.text((TextView) picker.findViewById(R.id.FoundAddress)));
        picker.findViewById(R.id.SaveAsHome).performClick();
        // Save as Home finishes the picker at once with RESULT_OK.
        assertTrue(picker.isFinishing());
        ShadowActivity picked = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, picked.getResultCode());

        // Delivering the result makes home search around the chosen place, so the nearby list
        // appears without a position.
        shadowOf(home).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
        RecyclerView list = Screens.nearbyList(home);
        // Union Station Deli comes first because it is nearest to the chosen Front St place.
        assertEquals("Union Station Deli", Screens.text(Screens.rows(list).get(0), R.id.merchantName));

        // still no position when the list is pulled down: the choices come back, Home among them
        Screens.pullToRefresh((SwipeRefreshLayout) home.findViewById(R.id.store_house_ptr_frame));
        TestSupport.await("the place choices again", () -> fallback.getVisibility() == View.VISIBLE);
        Button atHome = (Button) home.findViewById(R.id.HomeLocation);
        // Home has been saved, but Work has not, so only the Home choice is offered.
        assertEquals(View.VISIBLE, atHome.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.WorkLocation).getVisibility());
        atHome.performClick();
        // The Home button searches around the saved place: the list shows and the place choices
        // hide.
        TestSupport.await("the list near home", () -> list.getVisibility() == View.VISIBLE && fallback.getVisibility() == View.GONE);
        assertEquals("65 Front St W", Screens.text(Screens.rows(list).get(0), R.id.address));
    }

    /** A closed home screen's nearby list no longer answers a new position with a search of its own. */
    @Test
    public void closedHomeScreenSearchesNoMore() throws Exception {
        TestSupport.signIn("Kai");
        Screens.locateAt(Screens.TORONTO_LAT, Screens.TORONTO_LNG);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.nearbyList(screen.get());
        // The loading view is taken before destruction so it can still be inspected afterwards.
        View loading = screen.get().findViewById(R.id.loading_progress);
        // The full pause, stop and destroy sequence ends the screen the way leaving it would.
        screen.pause().stop().destroy();
        // A position event is posted straight on the default EventBus after the screen is gone.
        // The spinner staying GONE is how the test sees that no search started.
        EventBus.getDefault().post(new LocationReadyEvent(43.6453, -79.3806));
        assertEquals(View.GONE, loading.getVisibility());
    }

    /** J9: the list's map action (nothing before the list has loaded), its markers, a marker's panel opening the restaurant. */
    @Test
    public void nearbyRestaurantsOnTheMap() throws Exception {
        TestSupport.signIn("Cal");
        Screens.allowLocation();
        MainActivity home = Screens.home();
        shadowOf(home).clickMenuItem(R.id.action_map); // no list yet
        // The application-level queue sees starts from any activity, so null means the map action
        // started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Screens.locateAt(Screens.TORONTO_LAT, Screens.TORONTO_LNG);
        // A position is now known, and the pull loads the list that the map action needs.
        Screens.pullToRefresh((SwipeRefreshLayout) home.findViewById(R.id.store_house_ptr_frame));
        Screens.nearbyList(home);

        shadowOf(home).clickMenuItem(R.id.action_map);
        NearbyMerchantMapActivity map = Screens.start(NearbyMerchantMapActivity.class,
                Screens.started(NearbyMerchantMapActivity.class));
        // The map's markers are read from its private field because the test cannot see them on
        // screen.
        List<Marker> markers = field(GoogleMap.class, googleMap(map), "markers");
        assertEquals(5, markers.size());
        Marker harbour = null;
        // Keeps the last marker titled Harbour Noodle Bar. If none matches, harbour stays null.
        for (Marker marker : markers) {
            if ("Harbour Noodle Bar".equals(field(Marker.class, marker, "title"))) {
                harbour = marker;
            }
        }
        GoogleMap.OnMarkerClickListener click = field(GoogleMap.class, googleMap(map), "onMarkerClickListener");
        // The click listener is called directly. true means it handled the click itself.
        assertTrue(click.onMarkerClick(harbour));
        View panel = map.findViewById(R.id.overAllLayout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Harbour Noodle Bar", TestSupport.text((TextView) map.findViewById(R.id.merchantName)));
        assertEquals("25 Queens Quay E", TestSupport.text((TextView) map.findViewById(R.id.address)));
        panel.performClick();
        // The panel opens the tapped restaurant's menu, identified by MerchantID 301.
        assertEquals(301, Screens.started(ChooseOrderActivity.class).getLongExtra("MerchantID", 0));
    }

    /** The map's own location prompt: allowed while the prompt pauses the screen, the user's position shows, and updates start once it is back. */
    @Test
    public void mapShowsPositionOnceLocationIsAllowed() throws Exception {
        TestSupport.signIn("Ivy");
        ActivityController<NearbyMerchantMapActivity> screen = Robolectric.buildActivity(NearbyMerchantMapActivity.class).setup();
        NearbyMerchantMapActivity map = screen.get();
        ShadowLooper.idleMainLooper(); // the map is ready
        // Once the map is ready, it asks for fine location itself, as the first permission of its
        // request.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(map).getLastRequestedPermission().requestedPermissions[0]);
        // Pausing stands in for the permission prompt covering the screen.
        screen.pause();
        Screens.locateAt(Screens.TORONTO_LAT, Screens.TORONTO_LNG);
        // The grant is delivered straight to the callback while the screen is paused.
        map.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The map shows the user's position as soon as permission is granted, even while paused.
        assertTrue(field(GoogleMap.class, googleMap(map), "myLocationEnabled"));
        LocationManager locations = (LocationManager) map.getSystemService(Context.LOCATION_SERVICE);
        // No location listener is registered while the screen is paused.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        screen.resume();
        // Resuming registers the location updates.
        assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        // Destroying the screen ends the test's activity so its listeners do not outlive the test.
        screen.pause().stop().destroy();
    }

    /** J10: Explore shows trending dishes (with their restaurant), trending restaurants and happy hours; a card opens it. */
    @Test
    public void exploreTrendingAndHappyHours() throws Exception {
        Screens.localTime(15, 30); // happy hours on King St and Queens Quay
        // Marks the introduction as already shown so no intro screen is started during this test.
        Screens.introAlreadyShown();
        TestSupport.signIn("Dee");
        Screens.locateAt(Screens.TORONTO_LAT, Screens.TORONTO_LNG);
        MainActivity home = Screens.home();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView dishes = (RecyclerView) home.findViewById(R.id.PopularTrendingList);
        RecyclerView places = (RecyclerView) home.findViewById(R.id.MerchantTrendingList);
        RecyclerView happy = (RecyclerView) home.findViewById(R.id.HappyHourTrendingList);
        // Each Explore row gets its adapter only when its data arrives, so all three are polled
        // together.
        TestSupport.await("the three rows", () -> dishes.getAdapter() != null && places.getAdapter() != null
                && happy.getAdapter() != null);
        // A dish card names its restaurant as @ followed by the name, a comma and the address.
        assertEquals("@Maple Leaf Coffee,100 King St W",
                Screens.text(Screens.row(dishes, R.id.ItemTitle, "Latte"), R.id.RestaurantName));
        assertEquals(5, places.getAdapter().getItemCount());
        Screens.row(places, R.id.merchantName, "Union Station Deli");
        View harbour = Screens.row(happy, R.id.merchantName, "Harbour Noodle Bar");
        // The restaurant in its happy hour at 15:30 carries the HAPPY HOUR label.
        assertEquals("HAPPY HOUR", Screens.text(harbour, R.id.happyhourtext));

        harbour.performClick();
        Intent menu = Screens.started(ChooseOrderActivity.class);
        assertEquals(301, menu.getLongExtra("MerchantID", 0));
        // Opening from a happy-hour card tells the menu so through the isHappyHour extra.
        assertTrue(menu.getBooleanExtra("isHappyHour", false));
    }

    /** J32: the first happy-hour restaurant opens the introduction, once; Done closes it. */
    @Test
    public void happyHourIntroductionShownOnce() throws Exception {
        Screens.localTime(15, 30);
        TestSupport.signIn("Eve");
        Screens.locateAt(Screens.TORONTO_LAT, Screens.TORONTO_LNG);
        MainActivity home = Screens.home();
        Screens.nearbyList(home);
        // introsStarted empties the queue as it counts, so exactly one introduction has started by
        // now.
        TestSupport.await("the introduction", () -> introsStarted() == 1);
        Screens.pullToRefresh((SwipeRefreshLayout) home.findViewById(R.id.store_house_ptr_frame));
        RecyclerView happy = (RecyclerView) home.findViewById(R.id.HappyHourTrendingList);
        TestSupport.await("the happy hours", () -> happy.getAdapter() != null && happy.getChildCount() > 0);
        Screens.rows(happy);
        // Zero because the earlier count emptied the queue, and neither the refresh nor the
        // happy-hour rows started the introduction again.
        assertEquals(0, introsStarted());

        // The introduction is started directly to step through its slides.
        HappyHourIntro intro = Screens.start(HappyHourIntro.class, new Intent(home, HappyHourIntro.class));
        TextView title = (TextView) intro.findViewById(com.github.paolorotolo.appintro.R.id.title);
        assertEquals("Introducing Happy Hour", TestSupport.text(title));
        // Skip is hidden, so the introduction must be stepped through.
        assertFalse(intro.findViewById(com.github.paolorotolo.appintro.R.id.skip).isShown());
        // The loop runs for slides 1 to 3, clicking Next each time to reach slide 4, where Done
        // appears.
        for (int slide = 1; slide < 4; slide++) {
            intro.findViewById(com.github.paolorotolo.appintro.R.id.next).performClick();
        }
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertTrue(intro.isFinishing());
    }

    /** J33: the signed-in customer's welcome header for the time of day. */
    @Test
    public void welcomeHeader() throws Exception {
        Screens.localTime(15, 30);
        TestSupport.signIn("Fay");
        MainActivity home = Screens.home();
        TextView header = (TextView) home.findViewById(R.id.WelcomeHeader);
        // The header is filled asynchronously, so the test waits for the afternoon greeting before
        // checking the whole text.
        TestSupport.await("the welcome", () -> TestSupport.text(header).startsWith("Good afternoon"));
        assertEquals("Good afternoon, Fay", TestSupport.text(header));
        TextView sub = (TextView) home.findViewById(R.id.WelcomeSubHeader);
        assertEquals(View.VISIBLE, sub.getVisibility());
        // At 15:30, the subheader is visible and mentions lunch and happy hours.
        assertEquals("Lunch and happy hours are on near you.", TestSupport.text(sub));
    }

    /** The nearby order: open before closed, then by distance; equal ones keep their order. */
    @Test
    public void nearbySortPutsOpenFirstThenNearest() {
        // Five models cover both groups, different distances, and a tie (two open at 200 m) to
        // check that equal ones keep their order.
        List<MerchantModel> list = new ArrayList<>(Arrays.asList(merchant("closed 50", false, 50),
                merchant("open 500", true, 500), merchant("closed 100", false, 100), merchant("open 200", true, 200),
                merchant("open 200 too", true, 200)));
        // Collections.sort uses MerchantModel's own ordering. The sort is stable, so the two open
        // ones at 200 m keep their order when compared as equal.
        Collections.sort(list);
        List<String> names = new ArrayList<>();
        for (MerchantModel merchant : list) {
            names.add(merchant.getName());
        }
        // Open at 200, 200 and 500, then closed at 50 and 100. Closed ones come last even when
        // nearer.
        assertEquals(Arrays.asList("open 200", "open 200 too", "open 500", "closed 50", "closed 100"), names);
    }

    /** Search by name: typed before the list has loaded (ignored), any case, no match, and clearing it. */
    @Test
    public void nearbySearchFilter() throws Exception {
        Screens.localTime(23, 30);
        TestSupport.signIn("Gus");
        Screens.allowLocation();
        MainActivity home = Screens.home();
        SearchView search = (SearchView) home.findViewById(R.id.searchBar);
        search.setQuery("noodle", false); // no list yet
        Screens.locateAt(Screens.TORONTO_LAT, Screens.TORONTO_LNG);
        Screens.pullToRefresh((SwipeRefreshLayout) home.findViewById(R.id.store_house_ptr_frame));
        RecyclerView list = Screens.nearbyList(home);
        // The query typed before loading is ignored: all five restaurants show once the list
        // arrives.
        assertEquals(AT_TORONTO_LATE, Screens.texts(list, R.id.address));

        search.setQuery("mAPLE", false);
        // Matching ignores case: mAPLE finds both Maple Leaf Coffee rows.
        TestSupport.await("the search", () -> list.getAdapter().getItemCount() == 2);
        // The filtered rows keep the list's order.
        assertEquals(Arrays.asList("100 King St W", "55 Bloor St W"), Screens.texts(list, R.id.address));
        search.setQuery("sushi", false);
        TestSupport.await("no match", () -> list.getAdapter().getItemCount() == 0);
        search.setQuery("", false);
        // Clearing the query brings back all five rows in their original order.
        TestSupport.await("all again", () -> list.getAdapter().getItemCount() == 5);
        assertEquals(AT_TORONTO_LATE, Screens.texts(list, R.id.address));
    }

    /** A nearby row shown again for a restaurant without a banner keeps neither the banner nor the shadow of the one before. */
    @Test
    @SuppressWarnings("unchecked")
    public void nearbyRowShownAgainWithoutBanner() throws Exception {
        Screens.introAlreadyShown();
        TestSupport.signIn("Jo");
        Screens.locateAt(Screens.TORONTO_LAT, Screens.TORONTO_LNG);
        RecyclerView list = Screens.nearbyList(Screens.home());
        View row = Screens.rows(list).get(0);
        ImageView banner = (ImageView) row.findViewById(R.id.backgroundimage);
        TestSupport.await("the banner", () -> {
            // Each poll runs work posted to the main looper up to 250 ms ahead, which lets the
            // banner load and the shadow overlay show.
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            return banner.getDrawable() != null && row.findViewById(R.id.shadowLayout).getVisibility() == View.VISIBLE;
        });
        // The adapter's private mData field holds the shown merchants, so the test can change one
        // in place.
        List<MerchantModel> shown = field(list.getAdapter().getClass(), list.getAdapter(), "mData");
        // An empty banner value stands for a restaurant without a banner.
        shown.get(1).setLogoBanner1("");
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).onBindViewHolder(list.getChildViewHolder(row), 1);
        // Binding row 0's holder to item 1 copies holder reuse. Neither the old image nor the old
        // shadow overlay may remain.
        assertNull(banner.getDrawable());
        assertEquals(View.GONE, row.findViewById(R.id.shadowLayout).getVisibility());
    }

    /** Happy-hour marks: only the restaurant in its happy hour gets the list's badge; Explore tells current from upcoming. */
    @Test
    public void happyHourBadgesInNearbyAndExplore() throws Exception {
        Screens.localTime(14, 30); // King St's happy hour has begun, Queens Quay's starts at 15:00
        Screens.introAlreadyShown();
        TestSupport.signIn("Hal");
        Screens.locateAt(Screens.TORONTO_LAT, Screens.TORONTO_LNG);
        MainActivity home = Screens.home();
        RecyclerView list = Screens.nearbyList(home);
        // Only the row at 100 King St W may show the happy-hour badge. Queens Quay's happy hour
        // has not started at 14:30.
        for (View row : Screens.rows(list)) {
            boolean king = Screens.text(row, R.id.address).equals("100 King St W");
            assertEquals(king ? View.VISIBLE : View.GONE, row.findViewById(R.id.happy_hour_layout).getVisibility());
        }
        RecyclerView happy = (RecyclerView) home.findViewById(R.id.HappyHourTrendingList);
        TestSupport.await("the happy hours", () -> happy.getAdapter() != null);
        View now = Screens.row(happy, R.id.merchantName, "Maple Leaf Coffee");
        assertEquals("HAPPY HOUR", Screens.text(now, R.id.happyhourtext));
        // A current happy hour shows no countdown.
        assertEquals(View.GONE, now.findViewById(R.id.upcoming_happyhour_time).getVisibility());
        View soon = Screens.row(happy, R.id.merchantName, "Harbour Noodle Bar");
        assertEquals("Upcoming", Screens.text(soon, R.id.happyhourtext));
        // From 14:30 to Queens Quay's 15:00 start is 30 minutes, shown as "in 30 min".
        String startsIn = Screens.text(soon, R.id.upcoming_happyhour_time);
        assertTrue(startsIn, startsIn.equals("in 30 min") || startsIn.equals("in 29 min")); // the minute may turn meanwhile
    }

    private static MerchantModel merchant(String name, boolean open, double meters) {
        // A bare model with only name, open state and distance set, which are all the nearby order
        // looks at.
        MerchantModel merchant = new MerchantModel();
        merchant.setName(name);
        merchant.setRestaurantOpen(open);
        merchant.setDistanceInMeters(meters);
        return merchant;
    }

    private static int introsStarted() {
        // Counts HappyHourIntro starts across the application and leaves the started-activity
        // queue empty.
        int count = 0;
        Intent intent;
        // Pulls intents until the queue returns null, so every start since the last drain is seen
        // once.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(HappyHourIntro.class.getName())) {
                count++;
            }
        }
        return count;
    }

    /** The map the stand-in's map fragment hands out. */
    private static GoogleMap googleMap(NearbyMerchantMapActivity map) throws Exception {
        // The map fragment is looked up by R.id.map, and its private map field holds the GoogleMap
        // the activity works with.
        return field(SupportMapFragment.class,
                map.getSupportFragmentManager().findFragmentById(R.id.map), "map");
    }

    /** What a user sees of the map (its markers) and does on it (tap a marker) is kept in the stand-in's fields. */
    @SuppressWarnings("unchecked")
    private static <T> T field(Class<?> type, Object object, String name) throws Exception {
        // getDeclaredField finds fields declared on that exact class only, not inherited ones, so
        // type must be the declaring class.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // The cast is unchecked. A wrong T shows up as a ClassCastException where the caller
        // assigns the result.
        return (T) field.get(object);
    }
}
