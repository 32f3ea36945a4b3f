/*
 * Shows the registration confirmation step. The name, email, phone number and avatar are read from
 * the hosting RegisterActivity into the layout. A screen view is sent to the analytics tracker
 * that onCreate takes from the application.
 */
package ca.lannotia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.lannotia.Grabb;
import ca.lannotia.R;
import ca.lannotia.RegisterActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fragment 5 (Confirm) of the registration wizard. Displays a simple confirmations screen that shows the new user his profile info.
 */
public class RegisterFragmentFive extends Fragment {
	Tracker mTracker;

	@Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The cast requires the application class to be Grabb; the tracker kept here is used by
      // onCreateView.
      Grabb application = (Grabb) getActivity().getApplication();
      mTracker = application.getDefaultTracker();
     
    }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.register_fragment_layout_5, container, false);
		
		TextView NameField = (TextView)rootView.findViewById(R.id.NameField);
		TextView EmailField = (TextView)rootView.findViewById(R.id.EmailField);
		TextView PhoneField = (TextView)rootView.findViewById(R.id.PhoneField);
		CircleImageView AvatarField = (CircleImageView)rootView.findViewById(R.id.AvatarField);

		// This fragment must be hosted by RegisterActivity, or the cast throws. The values are
		// read from it each time the view is created, so they reflect the activity's state at that
		// moment.
		RegisterActivity registerActivity = (RegisterActivity)getActivity();
		
		NameField.setText(registerActivity.getName());
		EmailField.setText(registerActivity.getEmail());
		PhoneField.setText(registerActivity.getPhoneNumber());
		AvatarField.setImageBitmap(registerActivity.getAvatarBitmap());
		 // A screen view hit is sent on every view creation of this step.
		 mTracker.setScreenName("Register Confirm (Step Five)");
	      mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		return rootView;
	}

}
