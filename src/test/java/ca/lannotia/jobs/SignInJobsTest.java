/*
 * Drives the splash screen, the login screen and the push registration service under Robolectric
 * against a test server, checking which screen each path leads to and what it stores. The tests
 * build on SignInSteps: launch starts the splash screen up to onResume, passTimer runs its
 * two-second timer out, and signOut clears the stored login. customer() registers a fresh account
 * and then signs out, so the login tests begin on the splash screen's choices. Started screens are
 * read back from Robolectric's record of started activities, and screen results are handed back by
 * hand with receiveResult, since the host never really switches screens.
 */
package ca.lannotia.jobs;

import static ca.lannotia.jobs.SignInSteps.app;
import static ca.lannotia.jobs.SignInSteps.launch;
import static ca.lannotia.jobs.SignInSteps.passTimer;
import static ca.lannotia.jobs.SignInSteps.signOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.facebook.internal.CallbackManagerImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ca.lannotia.Library.UserLogin;
import ca.lannotia.LoginActivity;
import ca.lannotia.MainActivity;
import ca.lannotia.R;
import ca.lannotia.SplashScreenActivity;
import ca.lannotia.TestSupport;
import ca.lannotia.UpdateUserInfoActivity;
import ca.lannotia.requests.CreateNewUserRequest;
import ca.lannotia.service.RegistrationIntentService;

import java.util.concurrent.TimeUnit;

/** J1 splash routing, J2 deep link, J4 Facebook sign-up, J5 log in, J6 forgot password, J35 push registration. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so the requests these tests send always have a server to answer
        // them.
        TestSupport.startServer();
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both read as hidden. The id must exist in the
     * activity's layout, or getVisibility throws a NullPointerException.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String nextStarted(Activity activity) {
        // Each call pops one entry from the activity's record of started screens, so a second call
        // sees only what came after. Null means nothing more was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** A customer known to the server (password "secret1"), the device signed out. */
    private static String customer() {
        String email = TestSupport.newEmail();
        // The phone number given here is the one j5 later expects the log-in to keep.
        // assertNotNull stops the test at once if the request returns null, before any login step
        // runs.
        assertNotNull(new CreateNewUserRequest().CreateUserRquest(email, "secret1", "Dana", "Tester", "4165550100",
                null, false, null, "token", "A"));
        // Signing out after registering makes every caller start from the splash screen's choices,
        // whatever login state the request left.
        signOut();
        return email;
    }

    /** The splash screen's login button, as a signed-out user taps it: LoginActivity as it was started. */
    private static LoginActivity openLogin(SplashScreenActivity splash) {
        splash.findViewById(R.id.login_button).performClick();
        // The click only records the intent. The test checks that it names LoginActivity, then
        // builds the login screen from that same intent, so any extras the splash screen added
        // reach it.
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, login).setup().get();
    }

    @Test
    public void j1SplashSendsSignedInUserHomeAndOthersToTheSignInChoices() throws Exception {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // launch(null) relies on this launcher intent, so the manifest's launcher entry must name
        // the splash screen.
        assertEquals(SplashScreenActivity.class.getName(), launcher.getComponent().getClassName());

        signOut();
        SplashScreenActivity out = launch(null).get();
        // Signed out: once the timer ends, the three choices show, no screen is started and the
        // splash screen stays open.
        passTimer();
        assertTrue(shown(out, R.id.Email_register) && shown(out, R.id.facebook_login) && shown(out, R.id.login_button));
        assertNull(nextStarted(out));
        assertFalse(out.isFinishing());

        TestSupport.signIn("Ann");
        SplashScreenActivity in = launch(null).get();
        // Signed in: once the timer ends, home is started, the splash screen finishes and the
        // choices stay hidden.
        passTimer();
        assertEquals(MainActivity.class.getName(), nextStarted(in));
        assertTrue(in.isFinishing());
        assertFalse(shown(in, R.id.Email_register) || shown(in, R.id.facebook_login) || shown(in, R.id.login_button));
    }

    /**
     * Branch answers a link only from its servers, which can't be reached here: its callback gets an error, so the
     * explore / merchantLocationID routes can't run. What the app does itself: a signed-in user opened from a link
     * still gets home, and a link arriving at the running (singleTask) splash screen replaces its intent, so onStart
     * hands Branch the new link; for a signed-out user the link changes nothing.
     */
    @Test
    public void j2LinksReachTheSplashScreenAndSignedInUsersStillGetHome() throws Exception {
        TestSupport.signIn("Ben");
        SplashScreenActivity in = launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://grabb.app.link/explore?explore=true"))).get();
        passTimer();
        assertEquals(MainActivity.class.getName(), nextStarted(in));
        assertTrue(in.isFinishing());

        signOut();
        ActivityController<SplashScreenActivity> out = launch(null);
        passTimer();
        // pause and stop put the splash screen in the background. newIntent followed by restart
        // and resume replays how a running singleTask activity receives a second link.
        out.pause().stop();
        Uri link = Uri.parse("https://grabb.app.link/m?merchantLocationID=101");
        out.newIntent(new Intent(Intent.ACTION_VIEW, link)).restart().resume();
        assertEquals(link, out.get().getIntent().getData());
        passTimer();
        // Signed out, the link starts nothing; running the timer again still only leaves the login
        // choice on screen.
        assertNull(nextStarted(out.get()));
        assertTrue(shown(out.get(), R.id.login_button));
    }

    /**
     * Facebook's login runs in the SDK's own screen, which needs Facebook's servers: offline it goes as far as
     * starting that screen. Its answers come back through the splash screen to the SDK; neither a cancel nor an
     * answer without a login takes the user anywhere.
     */
    @Test
    public void j4FacebookButtonStartsTheSdkLoginAndItsFailuresLeaveTheChoices() throws Exception {
        signOut();
        SplashScreenActivity splash = launch(null).get();
        passTimer();
        splash.findViewById(R.id.facebook_login).performClick();
        // The Facebook SDK starts its own screen for a result. Its request code must be the SDK's
        // login code, or the SDK's callback manager would not claim the answer.
        ShadowActivity.IntentForResult facebook = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), nextStarted(splash));
        assertEquals(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), facebook.requestCode);

        // Both answers carry no data intent, so neither contains a login.
        shadowOf(splash).receiveResult(facebook.intent, Activity.RESULT_CANCELED, null);
        shadowOf(splash).receiveResult(facebook.intent, Activity.RESULT_OK, null);
        assertNull(nextStarted(splash));
        assertFalse(splash.isFinishing());
        assertFalse(new UserLogin(app()).IsLoggedIn());
    }

    @Test
    public void j5LoginFromTheSplashScreenSignsInAndGoesHome() throws Exception {
        String email = customer();
        ActivityController<SplashScreenActivity> splashing = launch(null);
        SplashScreenActivity splash = splashing.get();
        passTimer();
        final LoginActivity login = openLogin(splash);
        // Stopping the splash screen here mirrors the task stack, so its later restart runs
        // onRestart, onStart and onResume as it would when the login screen closes.
        splashing.pause().stop(); // behind the login screen
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText("secret1");
        login.findViewById(R.id.LoginButton).performClick();
        // await polls until the login screen calls finish, which it does only after the log-in has
        // succeeded.
        TestSupport.await("the login", login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(email, new UserLogin(app()).getUserInfo().getEmailId());
        // The phone number stored at sign-up must survive the log-in. A freshly built
        // UpdateUserInfoActivity reads it back into its phone field.
        assertEquals("4165550100", new UserLogin(app()).getUserInfo().getPhone()); // kept by the log-in
        assertEquals("4165550100", ((TextView) Robolectric.buildActivity(UpdateUserInfoActivity.class).setup()
                .get().findViewById(R.id.PhoneNumber)).getText().toString());
        splashing.restart(); // in front again, with the login's result
        // The login screen's own intent, result code and result intent come back as if the splash
        // screen had started it for a result. RESULT_OK is what sends the user home.
        shadowOf(splash).receiveResult(login.getIntent(), shadowOf(login).getResultCode(),
                shadowOf(login).getResultIntent());
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
        // Running the timer out after the result checks that the timer does not start home a
        // second time.
        passTimer();
        assertNull(nextStarted(splash)); // the home screen is started once
    }

    @Test
    public void j6ForgotPasswordSendsTheResetForTheTypedEmail() throws Exception {
        final String email = customer();
        SplashScreenActivity splash = launch(null).get();
        passTimer();
        LoginActivity login = openLogin(splash);
        ((EditText) login.findViewById(R.id.email)).setText(email);
        // Only the email field is filled, because the reset needs no password. The toast must
        // match exactly, including the typed address and the closing full stop.
        login.findViewById(R.id.ForgotPassword).performClick();
        TestSupport.await("the reset message", () -> ("We have sent the instructions to reset your password to "
                + email + ".").equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void j35SplashStartsPushRegistrationUntilTheTokenIsStored() throws Exception {
        SplashScreenActivity splash = launch(null).get();
        // Creating the splash screen queues the registration service. Robolectric records the
        // start without running it, so the test builds the service from that intent and runs
        // handleIntent on this thread.
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(RegistrationIntentService.class, service).create().handleIntent();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app());
        // Handling the intent stores a sent flag and the token in the default shared preferences.
        // The splash screen's getDeviceToken must return that same token.
        assertTrue(preferences.getBoolean("sentTokenToServer", false));
        String token = preferences.getString("getSentID", null);
        assertFalse(token == null || token.isEmpty());
        assertEquals(token, splash.getDeviceToken()); // the DeviceToken that sign-up sends

        // With the flag already set, a second launch starts no service.
        launch(null);
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void splashDecidesOnlyWhenItsTimerEndsAndABackedOutLoginLeavesTheChoices() throws Exception {
        TestSupport.signIn("Cal");
        SplashScreenActivity in = launch(null).get();
        // The main looper's clock adds up: 1900 ms is short of the two-second timer, so nothing
        // happens yet. Another 200 ms (2100 in all) passes it, and home starts.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(nextStarted(in));
        assertFalse(in.isFinishing());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), nextStarted(in));

        signOut();
        SplashScreenActivity out = launch(null).get();
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        // Signed out, the choices stay hidden until the timer ends, then passTimer brings them up.
        assertFalse(shown(out, R.id.Email_register) || shown(out, R.id.facebook_login) || shown(out, R.id.login_button));
        passTimer();
        LoginActivity login = openLogin(out);
        // Backing out finishes the login screen with no data and its default result,
        // RESULT_CANCELED unless it set another. Handing that result back must leave the splash
        // screen on its choices.
        login.onBackPressed();
        assertTrue(login.isFinishing());
        shadowOf(out).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
        assertNull(nextStarted(out));
        assertFalse(out.isFinishing());
    }

    @Test
    public void loginNeedsBothFieldsAndTheRightPassword() throws Exception {
        String email = customer();
        SplashScreenActivity splash = launch(null).get();
        passTimer();
        final LoginActivity login = openLogin(splash);
        EditText emailField = login.findViewById(R.id.email);
        EditText passwordField = login.findViewById(R.id.password);
        String empty = app().getString(R.string.empty_error);
        // Each empty field gets R.string.empty_error: first the email with the password filled,
        // then the reverse.
        passwordField.setText("secret1");
        login.findViewById(R.id.LoginButton).performClick();
        assertEquals(empty, String.valueOf(emailField.getError()));
        emailField.setText(email);
        passwordField.setText("");
        login.findViewById(R.id.LoginButton).performClick();
        assertEquals(empty, String.valueOf(passwordField.getError()));
        assertNull(ShadowDialog.getLatestDialog()); // nothing was sent

        // The wrong password reaches the server, and its refusal comes back as a toast. The screen
        // stays open and the device stays signed out.
        passwordField.setText("wrong1");
        login.findViewById(R.id.LoginButton).performClick();
        TestSupport.await("the refusal", () -> "The password is incorrect.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(new UserLogin(app()).IsLoggedIn());
    }

    @Test
    public void forgotPasswordNeedsAnEmailTheServerKnows() throws Exception {
        SplashScreenActivity splash = launch(null).get();
        passTimer();
        LoginActivity login = openLogin(splash);
        EditText emailField = login.findViewById(R.id.email);
        login.findViewById(R.id.ForgotPassword).performClick();
        // With the email empty, the reset shows the same empty_error as the log-in does.
        assertEquals(app().getString(R.string.empty_error), String.valueOf(emailField.getError()));
        assertNull(ShadowDialog.getLatestDialog()); // nothing was sent

        // A newly made address belongs to no account, so the server refuses the reset with a
        // toast.
        emailField.setText(TestSupport.newEmail());
        login.findViewById(R.id.ForgotPassword).performClick();
        TestSupport.await("the refusal",
                () -> "No account uses this e-mail address.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
