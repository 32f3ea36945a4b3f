package ca.lannotia;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.branch.referral.Branch;

/**
 * The application class. It sets up the SDKs the screens rely on, holds the app-wide last known
 * position and hands out the one analytics tracker every screen reports to.
 */
public class Grabb extends Application
{
    // Placeholder: the code gives no tracking id.
    private static final String TRACKING_ID = "UA-00000000-0";

    /**
     * The last known position. Written by LocationReadyEvent and MerchantListFragment, read by the
     * requests and screens that send the customer's location.
     */
    public static double Latitude;
    public static double Longitude;

    /**
     * When set, the promotion screen hides its invite (share) button.
     */
    public static boolean HideInvitationCode = false;

    private Tracker mTracker;

    @Override
    public void onCreate()
    {
        super.onCreate();

        FacebookSdk.sdkInitialize(getApplicationContext());

        // SplashScreenActivity calls Branch.getInstance(), which needs the instance made here.
        Branch.getAutoInstance(this);
    }

    /**
     * The tracker is made on first use and then shared, so it is never null.
     */
    synchronized public Tracker getDefaultTracker()
    {
        if (mTracker == null)
        {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(TRACKING_ID);
        }
        return mTracker;
    }
}
