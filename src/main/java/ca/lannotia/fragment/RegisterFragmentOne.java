/*
 * Collects the first and last name for the first registration step inside RegisterActivity.
 * onCreate takes the analytics tracker from the Grabb application. onCreateView inflates the
 * layout, focuses the first name with the keyboard forced open and reports the screen view. The
 * getters trim each field through getName, which sets an error on an empty field and returns null,
 * so callers must check for null. The getters read views created in onCreateView, so they can only
 * be called after it has run.
 */
package ca.lannotia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import ca.lannotia.Grabb;
import ca.lannotia.R;
import ca.lannotia.RegisterActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Step one: first and last name. The getters mark an empty field and return null, as step two's
 * do.
 */
public class RegisterFragmentOne extends Fragment
{

    private EditText FirstName;
    private EditText LastName;
    Tracker mTracker;

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The cast holds only while the app's Application class is Grabb, and the tracker must be
        // set here before onCreateView sends the screen view.
        Grabb application = (Grabb) getActivity().getApplication();
        mTracker = application.getDefaultTracker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.register_fragment_layout_1, container, false);
        FirstName = (EditText) rootView.findViewById(R.id.FirstName);
        LastName = (EditText) rootView.findViewById(R.id.LastName);

        FirstName.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard even though the focus came from code rather than a tap.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        mTracker.setScreenName("Register Input Name (Step One)");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Read once here and used by the listener later; the cast fails if another activity hosts
        // this fragment.
        final RegisterActivity activity = ((RegisterActivity) getActivity());
        LastName.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Done on the last name moves on; ChangeFragment reads and checks both names.
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    activity.ChangeFragment(false);
                }
                // Returning false also lets the system run its default handling for the action.
                return false;
            }
        });

        return rootView;
    }

    public String getFirstName()
    {
        return getName(FirstName);
    }

    public String getLasttName()
    {
        return getName(LastName);
    }

    /**
     * Surrounding spaces are dropped. Empty text marks the field and gives null.
     */
    private String getName(EditText field)
    {
        // For example, "  " trims to "", so the field shows empty_error and null is returned,
        // while " Ann " gives "Ann".
        String name = field.getText().toString().trim();
        if (name.isEmpty())
        {
            field.setError(getString(R.string.empty_error));
            name = null;
        }
        return name;
    }
}
