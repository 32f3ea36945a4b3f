/*
 * Registration step that collects an email, a password and agreement to the terms. onCreateView
 * builds the agreement text from HTML fragments and two string resources, focuses the email field
 * and forces the keyboard open. Pressing Done in the password field asks RegisterActivity to
 * change fragment. getEmail, getPassword and isAgreetoTermAndCondition hand back the entries, and
 * each one returns null or false and shows an error or a warning dialog when its check fails.
 */
package ca.lannotia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import ca.lannotia.Grabb;
import ca.lannotia.R;
import ca.lannotia.RegisterActivity;
import ca.lannotia.utils.WarningDialog;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class RegisterFragmentTwo extends Fragment
{

    private EditText Email;
    private CheckBox checkbox;
    private TextView TermsAndCondition;
    private EditText Password;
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
        View rootView = inflater.inflate(R.layout.register_fragment_layout_2, container, false);
        Email = (EditText) rootView.findViewById(R.id.email);
        Password = (EditText) rootView.findViewById(R.id.password);
        checkbox = (CheckBox) rootView.findViewById(R.id.checkbox);
        TermsAndCondition = (TextView) rootView.findViewById(R.id.TermsAndCondition);

        String textOne = "<font color='white'>I agree to the </font>";
        String textTwo = "<font color='white'> and </font>";
        String textThree = "<font color='white'> ,and consent to email communication for receipts, help or support, and more.</font>";

        // The terms and policy strings are joined into one HTML string, and the movement method
        // below makes any links in them tappable.
        TermsAndCondition.setText(Html.fromHtml(textOne +
                                            getString(R.string.terms) +
                                            textTwo +
                                            getString(R.string.policy) +
                                            textThree));
        TermsAndCondition.setMovementMethod(LinkMovementMethod.getInstance());

        Email.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard even though the focus was set in code rather than by the
        // user touching the field.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        mTracker.setScreenName("Register Input Email and Password (Step Two)");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        final RegisterActivity activity = ((RegisterActivity) getActivity());
        Password.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only the Done action requests the step change; other editor actions do nothing
                // here.
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    activity.ChangeFragment(false);
                }
                // Returning false leaves the keyboard's default handling of the action in place.
                return false;
            }
        });

        return rootView;
    }


    /**
     * Returns null and marks the field with an error when the text has no '@'; for example "a@b"
     * is returned, while "ab" gives null. The error is set again on every failing call.
     */
    public String getEmail()
    {
        String email=Email.getText().toString();
        if(!isEmailValid(email))
        {
            Email.setError("Please enter a valid Email address");
            email=null;
        }
        return email;
    }

    /**
     * Any non-empty text passes, including a single space; empty text gives null and sets the
     * empty_error message on the field.
     */
    public String getPassword()
    {
        String PW=Password.getText().toString();
        if(!isValidPassword(PW))
        {
            Password.setError(getString(R.string.empty_error));
            PW=null;
        }
        return PW;
    }

    /**
     * When the box is unchecked, each call also shows the warning dialog, so repeated calls show
     * it repeatedly.
     */
    public boolean isAgreetoTermAndCondition()
    {
        boolean isAgree = false;
        if(checkbox.isChecked())
        {
            isAgree = true;
        }
        else
        {
            WarningDialog.show(getActivity(), "", "Please agree to the terms and conditions to continue");
        }
        return isAgree;
    }

    /**
     * Checks only for an '@' anywhere, so "@" on its own is accepted.
     */
    private boolean isEmailValid(String email)
    {
        return email.contains("@");
    }

    private boolean isValidPassword(String password)
    {
        return !password.isEmpty();
    }
}
