package ca.lannotia;

import android.app.Application;

import com.digits.sdk.android.Digits;
import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterCore;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;

/**
 * The application class. It sets up the SDKs the screens rely on, holds the app-wide last known
 * position and hands out the one analytics tracker every screen reports to.
 */
public class Grabb extends Application
{
    // Note: Your consumer key and secret should be obfuscated in your source code before shipping.

    private static final String TWITTER_KEY = "YOUR_TWITTER_KEY";
    private static final String TWITTER_SECRET = "YOUR_TWITTER_SECRET";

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

        // RegisterFragmentFour and UpdateUserInfoActivity skip their own set-up once Fabric is
        // initialised, so the same kits are given here.
        if (!Fabric.isInitialized())
        {
            TwitterAuthConfig authConfig = new TwitterAuthConfig(TWITTER_KEY, TWITTER_SECRET);
            Fabric.with(this, new TwitterCore(authConfig), new Digits.Builder().build());
        }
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
