/*
 * Registration step that shows a round avatar the user taps to choose a photo. Taps go to
 * RegisterActivity.ShowCustomDialog, and the chosen bitmap comes back through setImage. Each time
 * the view is created, the activity's showAvatar is called and a screen view is sent to analytics.
 */
package ca.lannotia.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import ca.lannotia.Grabb;
import ca.lannotia.R;
import ca.lannotia.RegisterActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegisterFragmentThree extends Fragment
{

    private CircleImageView avatar;
    Tracker mTracker;

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Grabb application = (Grabb) getActivity().getApplication();
        mTracker = application.getDefaultTracker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View rootView = inflater.inflate(R.layout.register_fragment_layout_3, container, false);
        avatar = (CircleImageView)rootView.findViewById(R.id.avatar);
        // Asks the window to keep the soft keyboard hidden while this step is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        final RegisterActivity registerActivity=(RegisterActivity)getActivity();
        avatar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                registerActivity.ShowCustomDialog();
            }
        });

        registerActivity.showAvatar();
        mTracker.setScreenName("Register Take Photo (Step Three)");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        return rootView;
    }



    /**
     * avatar is assigned only in onCreateView, so a call made before the view exists throws
     * NullPointerException.
     */
    public void setImage(Bitmap photo)
    {
        avatar.setImageBitmap(photo);
    }
}
