package ca.lannotia.jobs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import ca.lannotia.ChooseOrderActivity;
import ca.lannotia.MainActivity;
import ca.lannotia.R;
import ca.lannotia.TestSupport;

/** What the jobs' tests share: the device's clock and position, the home screen, rows and started screens. */
final class Screens {

    static final double TORONTO_LAT = 43.6532, TORONTO_LNG = -79.3832;
    private static final TimeZone DEVICE_ZONE = TimeZone.getDefault();
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private Screens() {
    }

    /** Puts the device in the time zone where it is now hour:minute (the app and the server read the local wall clock). */
    static void localTime(int hour, int minute) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int offset = Math.floorMod(hour * 60 + minute - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE), 1440);
        if (offset >= 720) {
            offset -= 1440;
        }
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    /** Closes the screens a test opened (their fragments leave the event bus) and gives the device its own zone back. */
    static void tearDown() {
        for (ActivityController<?> controller : OPEN) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        OPEN.clear();
        PlacesGeocoder.PLACES.clear();
        TimeZone.setDefault(DEVICE_ZONE);
    }

    /** Location allowed (the device has no position yet). */
    static void allowLocation() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Location allowed, and the device's last position. */
    static void locateAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        allowLocation();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** The happy-hour introduction counts as seen, so it does not open over the screens under test. */
    static void introAlreadyShown() {
        RuntimeEnvironment.getApplication().getSharedPreferences("isHappyHourIntroShowed", Context.MODE_PRIVATE)
                .edit().putBoolean("isHappyHourIntroductionShowed", true).commit();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /** The home screen, as the splash screen starts it. */
    static MainActivity home() {
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    static RecyclerView nearbyList(Activity home) throws Exception {
        final RecyclerView list = (RecyclerView) home.findViewById(R.id.merchant_list);
        TestSupport.await("the nearby list", () -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /** All the rows of the list, laid out (as if scrolled through). */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 20000, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The row that shows the text in the view of the given id. */
    static View row(RecyclerView list, int id, String text) {
        for (View row : rows(list)) {
            if (text.equals(text(row, id))) {
                return row;
            }
        }
        fail("no row shows " + text);
        return null;
    }

    /** The text of the row's view of that id; null when the row has none (lists with two kinds of rows). */
    static String text(View row, int id) {
        TextView view = (TextView) row.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(text(row, id));
        }
        return texts;
    }

    /**
     * The user pulls the list down: what SwipeRefreshLayout does once the pull's animation ends (that animation
     * only runs on a drawn surface, which the host has not).
     */
    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The restaurant of the nearby list's row with that address, opened as the row's tap opens it. */
    static ChooseOrderActivity openRestaurant(Activity home, String address) throws Exception {
        tap(row(nearbyList(home), R.id.address, address));
        return start(ChooseOrderActivity.class, started(ChooseOrderActivity.class));
    }

    /** A finger taps the view (down and up at its middle); what the tap starts runs its course. */
    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The next screen started for the given class (waiting for it), skipping others. */
    static Intent started(Class<? extends Activity> type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        TestSupport.await(type.getSimpleName(), () -> {
            Intent intent;
            while (found[0] == null && (intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
