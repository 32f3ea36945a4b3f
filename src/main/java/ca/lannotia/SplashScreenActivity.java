/*
 * Runs the launch screen: it starts push-token registration if needed, then waits two seconds and
 * either sends a logged-in user on (to a deep-link target or the main screen) or fades in the
 * register, Facebook and login buttons. Facebook sign-up is a chain of callbacks. The hidden SDK
 * login button fetches the profile, StartDigit verifies a phone number, and showDialog asks for
 * consent to the terms. UserLoginTask then sends the sign-up request and opens the main screen.
 * Results from the login and register screens come back through onActivityResult. Any other result
 * is forwarded to the Facebook callback manager.
 */
package ca.lannotia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialog;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import ca.lannotia.Library.UserLogin;
import ca.lannotia.model.CustomerModel;
import ca.lannotia.model.SignUpResponseModel;
import ca.lannotia.requests.SignUpRequest;
import ca.lannotia.service.RegistrationIntentService;

import com.digits.sdk.android.AuthCallback;
import com.digits.sdk.android.DigitsAuthButton;
import com.digits.sdk.android.DigitsException;
import com.digits.sdk.android.DigitsSession;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Request codes for the login and register screens; onActivityResult uses them to tell those
     * results apart from ones meant for the Facebook callback manager.
     */
    private int REGISTER = 1351;
    private int LOGIN = 2121;

    Button EmailRegister;
    Button FacebookLogin;
    TextView UserLoginButton;
    private String FacebookID;
    private UserLogin login;
    private Context mContext;
    SharedPreferences sharedPreferences;
    Tracker mTracker;

    private CallbackManager callbackManager;
    private AccessTokenTracker accessTokenTracker;
    private String fAccesstoken = null;
    /**
     * Set by the Branch callback once it has started a deep-link screen, so the splash timer only
     * finishes this screen instead of also opening the main screen.
     */
    private boolean isDeepLinkingRouting = false;
    /**
     * Set only after a Facebook sign-up succeeds; the terms dialog's dismiss listener reads it to
     * decide whether to log out of Facebook.
     */
    boolean isSuccessLoginFaceBook = false;
    /**
     * Created anew on each onStart; onActivityResult cancels it when the login or register screen
     * returns success.
     */
    private CountDownTimer splashTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before the callback manager and login button are created. The
        // callback manager receives the Facebook results that onActivityResult forwards.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        setContentView(R.layout.activity_splash_screen);

        mContext = this;
        login = new UserLogin(mContext);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Registration is only attempted while "sentTokenToServer" is false; getDeviceToken reads
        // the same preference to pick the token sent at sign-up.
        if (!sharedPreferences.getBoolean("sentTokenToServer", false)) {
            if (checkPlayServices()) {
                Intent intent = new Intent(this, RegistrationIntentService.class);
                startService(intent);
            }
        }

        EmailRegister = (Button) findViewById(R.id.Email_register);
        FacebookLogin = (Button) findViewById(R.id.facebook_login);
        UserLoginButton = (TextView) findViewById(R.id.login_button);

        // The entry buttons stay hidden until the splash timer finds no logged-in user.
        EmailRegister.setVisibility(View.GONE);
        FacebookLogin.setVisibility(View.GONE);
        UserLoginButton.setVisibility(View.GONE);

        login.IsLoggedIn();

        Grabb application = (Grabb) getApplication();
        mTracker = application.getDefaultTracker();

        // This SDK button is not attached to the layout; the styled FacebookLogin button forwards
        // its clicks here, so the SDK's login flow and the callback registered below do the work.
        final LoginButton FacebookLoginButton = new LoginButton(this);

        FacebookLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FacebookLoginButton.performClick();
            }
        });

        // Keeps fAccesstoken on the latest non-null token; a change to null, as on logout, leaves
        // the previous value in place. onDestroy stops this tracker.
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                if (currentAccessToken != null) {
                    fAccesstoken = currentAccessToken.getToken();
                }
            }
        };

        // The email permission matters because a profile without an email cannot complete sign-up
        // and gets the message dialog instead.
        FacebookLoginButton.setReadPermissions(Arrays.asList("public_profile", "email"));
        FacebookLoginButton.registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // After login, an asynchronous profile request fetches the fields listed
                        // below. A missing field makes getString throw, and that ends in the same
                        // no-email dialog as an empty address. FacebookID is stored for the
                        // picture URL that UserLoginTask builds.
                        GraphRequest request = GraphRequest.newMeRequest(
                                AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        String Email;
                                        String FirstName;
                                        String LastName;
                                        try {
                                            Email = object.getString("email");
                                            FirstName = object.getString("first_name");
                                            LastName = object.getString("last_name");
                                            FacebookID = object.getString("id");
                                            if (Email != null && !Email.isEmpty()) {
                                                StartDigit(Email, FirstName, LastName);
                                            } else {
                                                DisplayMessageWithoutEmail();
                                            }
                                        } catch (JSONException e) {
                                            DisplayMessageWithoutEmail();
                                            Log.d("grabb", e.getMessage());
                                        }


                                    }
                                });
                        Bundle parameters = new Bundle();
                        // Each key read in onCompleted must be named here, or getString throws for
                        // it.
                        parameters.putString("fields", "id,first_name,last_name,email");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        // nothing to do here
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.d("Grabb", exception.getMessage());
                    }
                });
        // Opened for a result with the LOGIN code, so a successful login closes this screen from
        // onActivityResult.
        UserLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivityForResult(intent, LOGIN);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.static_animation);
            }
        });

        // Opened with the REGISTER code; a RESULT_OK from registration is handled the same way as
        // a login.
        EmailRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RegisterActivity.class);
                startActivityForResult(intent, REGISTER);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.static_animation);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Branch branch = Branch.getInstance();
        // Login state is read once per onStart, and both the Branch callback and the timer use
        // this same value.
        final boolean isUserLogin = login.IsLoggedIn();
        // Route deep links for logged-in users
        branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    if (isUserLogin) {
                        if (referringParams.has("explore")) {
                            Intent i = new Intent(mContext, MainActivity.class);
                            i.putExtra("isExplore", true);
                            startActivity(i);
                            isDeepLinkingRouting = true;
                        } else if (referringParams.has("merchantLocationID")) {
                            // The location id arrives as a string and is parsed to a Long, then
                            // passed to ChooseOrderActivity under the "MerchantID" key.
                            Long merchantLocationID = Long.parseLong(referringParams.optString("merchantLocationID", ""));
                            Intent i = new Intent(mContext, ChooseOrderActivity.class);
                            i.putExtra("MerchantID", merchantLocationID);
                            i.putExtra("isFromDeepLinking", true);
                            startActivity(i);
                            isDeepLinkingRouting = true;
                        }

                    }

                } else {
                    Log.i("MyApp", error.getMessage());
                }
            }
        }, this.getIntent().getData(), this);

        // Only onFinish matters; ticks do nothing. After 2000 ms a logged-in user is routed and
        // the splash closes. Otherwise the buttons appear. The main screen is skipped only if the
        // Branch callback set isDeepLinkingRouting before this fires.
        splashTimer = new CountDownTimer(2000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (isUserLogin) {
                    if (!isDeepLinkingRouting) {
                        StartMainActivity();
                    }
                    // The splash is finished for logged-in users so Back does not return to it.
                    finish();
                } else {
                    EmailRegister.setVisibility(View.VISIBLE);
                    FacebookLogin.setVisibility(View.VISIBLE);
                    UserLoginButton.setVisibility(View.VISIBLE);
                    // One animation instance is shared by all three views, so they fade in
                    // together over 3000 ms.
                    Animation fadeIn = new AlphaAnimation(0, 1);
                    fadeIn.setInterpolator(new DecelerateInterpolator());
                    fadeIn.setDuration(3000);

                    EmailRegister.setAnimation(fadeIn);
                    FacebookLogin.setAnimation(fadeIn);
                    UserLoginButton.setAnimation(fadeIn);
                }
            }
        }.start();

    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replacing the intent means the next onStart gives Branch the new link data instead of
        // the data from the original launch intent.
        this.setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen-view hit is sent on every resume, including a return from the login or register
        // screen.
        mTracker.setScreenName("Splash Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Returns true only when Play Services reports SUCCESS. For an error the user can resolve, the
     * platform dialog is shown with request code 9000. That code is neither LOGIN nor REGISTER, so
     * its result reaches the callback manager in onActivityResult.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        boolean isSuccess;
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, 9000).show();
            }
            isSuccess = false;
        } else {
            isSuccess = true;
        }

        return isSuccess;
    }

    /**
     * Shown when the Facebook profile has no usable email. The views are null-checked because they
     * come from the dialog layout. The Okay button opens RegisterActivity with the REGISTER code,
     * so a completed registration closes the splash from onActivityResult.
     */
    public void DisplayMessageWithoutEmail() {
        final AppCompatDialog dialog = new AppCompatDialog(mContext);
        dialog.setContentView(R.layout.error_message_dialog_layout);
        dialog.setTitle("Unable to Login with Facebook");

        TextView ErrorMessage = (TextView) dialog.findViewById(R.id.ErrorMessage);

        String ErrorMessageText = "You cannot sign up with Facebook as your Facebook account does not have an email address associated with it. Please Join with Email";

        if (ErrorMessage != null) {
            ErrorMessage.setText(ErrorMessageText);
        }

        Button OkayButton = (Button) dialog.findViewById(R.id.Okutton);

        if (OkayButton != null) {
            OkayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(mContext, RegisterActivity.class);
                    startActivityForResult(intent, REGISTER);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.static_animation);
                }
            });
        }

        dialog.show();
    }

    /**
     * Starts phone verification through an unattached Digits button by simulating a click. On
     * success the callback's phone number is used, or the session's number when that argument is
     * null, and the terms dialog follows with the Facebook details. On failure the error is only
     * logged and the user stays on the splash screen.
     */
    private void StartDigit(final String Email, final String FirstName, final String LastName) {
        final DigitsAuthButton digitsButton = new DigitsAuthButton(mContext);
        digitsButton.setCallback(new AuthCallback() {
            @Override
            public void success(DigitsSession session, String phoneNumber) {
                if (phoneNumber == null) {
                    Toast.makeText(mContext, "Authentication successful for "
                            + session.getPhoneNumber(), Toast.LENGTH_LONG).show();
                    String PhoneNumber = session.getPhoneNumber();
                    showDialog(Email, FirstName, LastName, PhoneNumber);
                } else {
                    Toast.makeText(mContext, "Authentication successful for "
                            + phoneNumber, Toast.LENGTH_LONG).show();

                    showDialog(Email, FirstName, LastName, phoneNumber);
                }

            }

            @Override
            public void failure(DigitsException exception) {
                Log.d("Digits", "Sign in with Digits failure", exception);
            }
        });
        digitsButton.performClick();
    }

    /**
     * Downloads an image, decodes it, scales it to a 120x120 square without keeping the aspect
     * ratio and returns it as Base64 PNG text. The quality value 70 has no effect, since PNG
     * compression is lossless. It makes a network call, so it must run off the main thread, as it
     * does from UserLoginTask.doInBackground.
     */
    public String getBitmapFromURL(String src) {
        String encodedImage;
        try {
            URL url = new URL(src);
            HttpURLConnection connection = null;
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setInstanceFollowRedirects(true);
            // This static setter changes the redirect default for every HttpURLConnection later
            // created in the process, not only this one.
            HttpURLConnection.setFollowRedirects(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            encodedImage = "";
            // A stream that cannot be decoded gives an empty string; null is returned only when an
            // IOException occurs.
            if (myBitmap != null) {
                Bitmap bitmapOrg = Bitmap.createScaledBitmap(myBitmap, 120, 120, false);
                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                bitmapOrg.compress(Bitmap.CompressFormat.PNG, 70, bao);
                byte[] ba = bao.toByteArray();
                encodedImage = Base64.encodeToString(ba, Base64.DEFAULT);
            }

            return encodedImage;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Builds the consent text from HTML fragments and string resources; LinkMovementMethod makes
     * the links in it clickable. The Okay button only proceeds when the checkbox is ticked;
     * otherwise it shows the error view and leaves the dialog open. Once ticked, the dialog closes
     * and the sign-up task starts.
     */
    private void showDialog(final String Email, final String FirstName, final String LastName, final String PhoneNumber) {
        final Dialog dialog = new AppCompatDialog(mContext);
        dialog.setContentView(R.layout.terms_and_condition_dialog);
        dialog.setTitle("Terms and conditions");

        TextView DialogMessage = (TextView) dialog.findViewById(R.id.TermsAndCondition);
        String first = "<font color='white'>I agree to the </font>";
        String second = "<font color='white'> and </font>";
        String third = "<font color='white'> ,and consent to email communication for receipts, help or support, and more.</font>";
        DialogMessage.setText(Html.fromHtml(first
                + getString(R.string.terms)
                + second
                + getString(R.string.policy)
                + third
        ));
        DialogMessage.setMovementMethod(LinkMovementMethod.getInstance());
        final TextView TermsNotCheckError = (TextView) dialog.findViewById(R.id.TermsNotCheckError);
        final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.checkbox);

        // This runs on every dismissal, including Back. Facebook is logged out unless a sign-up
        // has already succeeded.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                if (!isSuccessLoginFaceBook) {
                    LoginManager.getInstance().logOut();
                }
            }
        });
        Button OkayButton = (Button) dialog.findViewById(R.id.Okutton);

        if (OkayButton != null) {
            OkayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox.isChecked()) {
                        dialog.dismiss();
                        // The password argument is a single space; doInBackground passes an empty
                        // string to SignUp rather than this value.
                        new UserLoginTask(Email, " ", FirstName, LastName, PhoneNumber).execute();
                    } else {
                        TermsNotCheckError.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        dialog.show();
    }

    /**
     * Sends the Facebook sign-up on a background thread and then finishes on the UI thread. The
     * field initialisers and the constructor run when the task is created, so the picture URL uses
     * FacebookID and the device token as they are at that moment.
     */
    public class UserLoginTask extends AsyncTask<Void, Void, SignUpResponseModel> {
        private final String mEmail;
        private final String mPassword;
        private String dViceid;
        private String deviceType;
        private String FirstName = "";
        private String LastName = "";
        private String PhoneNumber;
        /**
         * FacebookID is set by the profile callback before the chain reaches showDialog, so it is
         * already filled when this task is built.
         */
        String url = "https://graph.facebook.com/" + FacebookID + "/picture?type=large";
        SignUpRequest req = new SignUpRequest();

        UserLoginTask(String email, String password, String firstName, String lastName, String Phonenumber) {
            mEmail = email;
            mPassword = password;
            dViceid = getDeviceToken();
            deviceType = "A";
            FirstName = firstName;
            LastName = lastName;
            PhoneNumber = Phonenumber;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected SignUpResponseModel doInBackground(Void... params) {

            // A failed download becomes an empty string, so SignUp always receives a non-null
            // picture value.
            String bytpeMap = getBitmapFromURL(url);
            if (bytpeMap == null) {
                bytpeMap = "";
            }
            req.SignUp(mEmail, "", FirstName, LastName, PhoneNumber, "", bytpeMap, dViceid, deviceType, true);

            int responsecode = req.getResponseCode();
            SignUpResponseModel LoginResponse = null;
            // Only 201 Created counts as success. Any other code, including 200, leaves the result
            // null, and onPostExecute shows an error toast.
            if (responsecode == HttpURLConnection.HTTP_CREATED) {
                LoginResponse = req.getResponseMessage();
            }

            return LoginResponse;
        }

        @Override
        protected void onPostExecute(SignUpResponseModel LoginResponse) {
            // On success the stored customer gets the Facebook picture URL rather than the
            // uploaded image data. The flag is set before the main screen opens and this screen
            // finishes. On failure the server's display message is shown when the request has one,
            // otherwise a generic toast.
            if (LoginResponse != null) {
                CustomerModel customerModel = LoginResponse.getCustomer();
                customerModel.setPicture(url);
                login.SignUpUserInfo(customerModel);
                isSuccessLoginFaceBook = true;
                StartMainActivity();
                finish();
            } else {
                if (req.getErrorMessage() != null) {
                    Toast.makeText(mContext, req.getErrorMessage().getDisplayMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, "FacebookLogin Failed", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Only starts the main screen; each caller decides whether to finish the splash afterwards.
     */
    private void StartMainActivity() {
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Returns "unsigned" until the token is marked as sent; after that it returns the stored
     * "getSentID" value, which also falls back to "unsigned".
     */
    public String getDeviceToken() {
        String regid = "unsigned";
        boolean sent = sharedPreferences.getBoolean("sentTokenToServer", false);

        if (sent) {
            regid = sharedPreferences.getString("getSentID", regid);
        }

        return regid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login and register results are handled here and are not passed to the callback manager.
        // All other request codes, such as the Facebook login and the Play Services dialog, go to
        // callbackManager.
        if (requestCode == LOGIN || requestCode == REGISTER) {
            if (resultCode == Activity.RESULT_OK) {
                // The timer onStart has just set would start the main screen a second time.
                splashTimer.cancel();
                // Only RESULT_OK moves on; a cancelled login or register screen leaves the splash
                // buttons in place.
                StartMainActivity();
                finish();
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the token tracker created in onCreate so it no longer receives token changes after
        // this activity is gone.
        accessTokenTracker.stopTracking();
    }

}
