/*
 * Registration step that gets the user's phone number by Digits phone verification. onCreate takes
 * the analytics tracker from the application. onCreateView sets up Fabric with the Twitter and
 * Digits kits if needed, records a screen view, and makes the visible PhoneAuthButton drive a
 * DigitsAuthButton that is built in code and never added to the layout. A successful verification
 * stores the number and asks RegisterActivity to change fragment, and the number can then be read
 * through getPhoneNumber.
 */
package ca.lannotia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import ca.lannotia.Grabb;
import ca.lannotia.R;
import ca.lannotia.RegisterActivity;

import com.digits.sdk.android.AuthCallback;
import com.digits.sdk.android.Digits;
import com.digits.sdk.android.DigitsAuthButton;
import com.digits.sdk.android.DigitsException;
import com.digits.sdk.android.DigitsSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterCore;

import io.fabric.sdk.android.Fabric;

public class RegisterFragmentFour extends Fragment
{

    // Note: Your consumer key and secret should be obfuscated in your source code before shipping.

    private static final String TWITTER_KEY = "YOUR_TWITTER_KEY";
    private static final String TWITTER_SECRET = "YOUR_TWITTER_SECRET";


    private TextView PhoneAuthButton;
    /**
     * Stays null until the Digits success callback runs, so getPhoneNumber returns null before
     * verification.
     */
    private String PhoneNumber;
    Tracker mTracker;


    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The cast requires the application class to be Grabb; getActivity() is available here
        // because onCreate runs after the fragment is attached.
        Grabb application = (Grabb) getActivity().getApplication();
        mTracker = application.getDefaultTracker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.register_fragment_layout_4, container, false);
        PhoneAuthButton = (TextView) rootView.findViewById(R.id.PhoneAuthButton);
        final RegisterActivity registerActivity = ((RegisterActivity)getActivity());

        // The guard keeps Fabric from being set up a second time when this view is created again,
        // for example on returning to this step.
        if(!Fabric.isInitialized())
        {
            TwitterAuthConfig authConfig = new TwitterAuthConfig(TWITTER_KEY, TWITTER_SECRET);
            Fabric.with(registerActivity, new TwitterCore(authConfig), new Digits.Builder().build());
        }

        mTracker.setScreenName("Regsiter Get Phone Number with Digit (Step Four)");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        final DigitsAuthButton digitsButton = new DigitsAuthButton(getActivity());
        digitsButton.setCallback( new AuthCallback() {

            @Override
            public void success(DigitsSession session, String phoneNumber)
            {
                // If the callback's phoneNumber argument is null, the session's number is used
                // instead, so the toast and the stored value come from whichever source has it.
                if(phoneNumber==null)
                {
                    Toast.makeText(getActivity(), "Authentication successful for "
                            + session.getPhoneNumber(), Toast.LENGTH_LONG).show();
                    PhoneNumber = session.getPhoneNumber();
                }
                else
                {
                    Toast.makeText(getActivity(), "Authentication successful for "
                            + phoneNumber, Toast.LENGTH_LONG).show();
                    PhoneNumber = phoneNumber;
                }
                // PhoneNumber is assigned before this call, so the activity can read it through
                // getPhoneNumber once the step changes.
                registerActivity.ChangeFragment(false);
            }

            @Override
            public void failure(DigitsException exception) {
                // A failure is only logged and the user stays on this step, where a further tap
                // starts verification again.
                Log.d("Digits", "Sign in with Digits failure", exception);
            }
        });

        // The visible button forwards clicks to the hidden Digits button
        PhoneAuthButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                digitsButton.performClick();
            }
        });


        return rootView;

    }

    public String getPhoneNumber()
    {
        return PhoneNumber;
    }

}
