/*
 * Walks the e-mail registration wizard reached from the splash screen through its five steps under
 * Robolectric, checking each step's explanation text, field errors, dialogs, toasts and the result
 * handed back to the splash. Each test starts the test server. Most tests open the wizard through
 * openRegister, which keeps the splash in a field so the wizard's result can later be delivered to
 * it. The helpers fill fields, press the shared control button and then drain the main looper so
 * the next step is showing before any assertion. They also write a real PNG where the camera would
 * put its picture, answer the optional crop request, and enter the phone number through a dialog.
 */
package ca.lannotia.jobs;

import static ca.lannotia.jobs.SignInSteps.app;
import static ca.lannotia.jobs.SignInSteps.launch;
import static ca.lannotia.jobs.SignInSteps.passTimer;
import static ca.lannotia.jobs.SignInSteps.signOut;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Map;

import javax.imageio.ImageIO;

import ca.lannotia.Library.UserLogin;
import ca.lannotia.MainActivity;
import ca.lannotia.R;
import ca.lannotia.RegisterActivity;
import ca.lannotia.SplashScreenActivity;
import ca.lannotia.TestSupport;
import ca.lannotia.model.LoginResultModel;

/** J3 register with e-mail: the five-step wizard from the splash screen, and the checks of its steps. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    /**
     * Set by openRegister. Tests use it to hand the wizard's result back and to check whether the
     * splash moves on to MainActivity or stays open.
     */
    private SplashScreenActivity splash;

    @Before
    public void setUp() throws Exception {
        // Sign-up, sign-in and the e-mail check all go to this server, so it must be running
        // before any wizard is opened.
        TestSupport.startServer();
    }

    /** The splash screen's "Email_register" button, as a signed-out user taps it. */
    private RegisterActivity openRegister() throws Exception {
        signOut();
        splash = launch(null).get();
        // The splash's timed step has to pass before its register button is tapped.
        passTimer();
        splash.findViewById(R.id.Email_register).performClick();
        Intent register = shadowOf(splash).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        // The wizard is built from the splash's own intent, so register.getIntent() can later
        // serve as the request when its result is delivered back.
        return Robolectric.buildActivity(RegisterActivity.class, register).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void next(Activity activity) {
        activity.findViewById(R.id.ControlButton).performClick();
        // Idling runs the work the click posted, such as switching to the next step's fragment,
        // before the caller reads the explanation.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String explanation(Activity activity) {
        return TestSupport.text((TextView) activity.findViewById(R.id.Explanation));
    }

    /**
     * The agree flag sets the terms box, so tests can submit step two with the terms accepted or
     * refused.
     */
    private static void login(Activity activity, String email, String password, boolean agree) {
        type(activity, R.id.email, email);
        type(activity, R.id.password, password);
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(agree);
        next(activity);
    }

    /** The camera's picture goes to a file of the external storage, shared through the app's FileProvider. */
    static void mountStorage() throws Exception {
        // The camera's output file lives on external storage, which must be reported as mounted
        // for the file path to be usable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps each authority's roots in a static cache, while Robolectric gives every test its own
        // external storage directory (a device's never changes): start each test with an empty cache.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The cache is a private static field, so it is reached by reflection and read with null
        // as the instance.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * The avatar tapped with the permissions given: the camera writes its picture, the crop keeps it. On a device
     * without a crop app the picture is kept as the camera took it.
     */
    private static void selfie(RegisterActivity activity, boolean cropApp) throws Exception {
        mountStorage();
        // All three permissions are granted before the tap, so the avatar goes straight to the
        // camera; the permission test shows each one being asked for when it is missing.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.avatar).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The wizard passes the camera a FileProvider content Uri, and the test writes its picture
        // to the file that Uri names.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 320 by 320 solid picture; the stored avatar is expected to be 120 wide, which shows
        // the app scales it.
        Bitmap photo = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3366CC);
        // the FileProvider's external-path "external_files" is the external storage directory
        File file = new File(Environment.getExternalStorageDirectory(), output.getPath().replace("/external_files/", ""));
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(app()).checkActivities(!cropApp); // an intent no app takes then fails, as on a device
        // The camera's result intent is empty because the picture is already in the output file.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // When intents are not checked, the crop request is recorded and answered here. When they
        // are checked, the crop start fails and the wizard keeps the camera's picture.
        if (cropApp) {
            ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
            int grants = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
            assertEquals(grants, crop.intent.getFlags() & grants); // the crop app may read and write the picture
            shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        }
    }

    /** The Digits stand-in asks for the number in its dialog. */
    private static void phone(Activity activity, String number) {
        activity.findViewById(R.id.PhoneAuthButton).performClick();
        // The latest alert dialog is the one the phone button just opened; its edit field takes
        // the number and its positive button submits it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(number);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void j3RegisterInFiveStepsEndsSignedIn() throws Exception {
        final RegisterActivity register = openRegister();
        String email = TestSupport.newEmail();
        type(register, R.id.FirstName, "Eve");
        type(register, R.id.LastName, "Tester");
        next(register);
        assertEquals("HELLO, EVE. LET'S SETUP YOUR LOGIN", explanation(register));
        login(register, email, "secret1", true);
        // Valid e-mail, password and ticked terms move the wizard on to step three, the selfie.
        assertEquals(app().getString(R.string.StepThreeMessage), explanation(register));
        selfie(register, true);
        // Next from step three moves on only once a selfie has been taken, as the selfie test
        // shows.
        next(register);
        assertEquals(app().getString(R.string.StepFourMessage), explanation(register));
        phone(register, "4165550123");

        // After the phone step, the summary shows the full name, the e-mail and the number before
        // the final Next.
        assertEquals("Eve Tester", TestSupport.text((TextView) register.findViewById(R.id.NameField)));
        assertEquals(email, TestSupport.text((TextView) register.findViewById(R.id.EmailField)));
        assertEquals("4165550123", TestSupport.text((TextView) register.findViewById(R.id.PhoneField)));
        next(register);
        // The final Next sends the sign-up to the server, and the wizard finishes only when the
        // answer arrives.
        TestSupport.await("the sign-up", register::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // The signed-in user is read back from the app's stored login, which shows the sign-up
        // also signed the user in.
        LoginResultModel customer = new UserLogin(app()).getUserInfo();
        assertEquals(email, customer.getEmailId());
        assertEquals("Eve", customer.getFirstName());
        assertEquals("4165550123", customer.getPhone());
        assertNotNull(customer.getCustomerId());
        assertEquals(120, ImageIO.read(new URL(customer.getPicture())).getWidth()); // the selfie, as the app scales it
        // Given the wizard's OK result, the splash starts MainActivity and closes itself.
        shadowOf(splash).receiveResult(register.getIntent(), Activity.RESULT_OK, shadowOf(register).getResultIntent());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void namesEmailPasswordAndTermsAreCheckedBeforeTheNextStep() throws Exception {
        RegisterActivity register = openRegister();
        String stepOne = app().getString(R.string.StepOneMessage);
        // A name of only spaces counts as empty: the wizard stays on step one and marks the field.
        type(register, R.id.FirstName, "  ");
        type(register, R.id.LastName, "Tester");
        next(register);
        assertEquals(stepOne, explanation(register));
        assertEquals(app().getString(R.string.empty_error),
                String.valueOf(((EditText) register.findViewById(R.id.FirstName)).getError()));
        type(register, R.id.FirstName, "Fay");
        // An empty last name also keeps the wizard on step one.
        type(register, R.id.LastName, "");
        next(register);
        assertEquals(stepOne, explanation(register));
        type(register, R.id.LastName, "Tester");
        next(register);

        String stepTwo = "HELLO, FAY. LET'S SETUP YOUR LOGIN";
        // An address without "@" is refused with a field error, and the wizard stays on step two.
        login(register, "fay.mail.test", "secret1", true);
        assertEquals(stepTwo, explanation(register));
        assertEquals("Please enter a valid Email address",
                String.valueOf(((EditText) register.findViewById(R.id.email)).getError()));
        login(register, TestSupport.newEmail(), "", true);
        assertEquals(stepTwo, explanation(register));
        assertEquals(app().getString(R.string.empty_error),
                String.valueOf(((EditText) register.findViewById(R.id.password)).getError()));
        // Unticked terms are reported in a dialog, not as a field error.
        login(register, TestSupport.newEmail(), "secret1", false);
        assertEquals(stepTwo, explanation(register));
        assertEquals("Please agree to the terms and conditions to continue", TestSupport.text(
                (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ErrorMessage)));
        login(register, TestSupport.newEmail(), "secret1", true);
        assertEquals(app().getString(R.string.StepThreeMessage), explanation(register));
    }

    @Test
    public void theSelfieIsRequiredAndAsksItsPermissionsOneAtATime() throws Exception {
        RegisterActivity register = openRegister();
        type(register, R.id.FirstName, "Gil");
        type(register, R.id.LastName, "Tester");
        next(register);
        login(register, TestSupport.newEmail(), "secret1", true);
        // Next without a selfie only shows a toast, and the wizard stays on step three.
        next(register);
        assertEquals("Please take a SELFIE", ShadowToast.getTextOfLatestToast());
        assertEquals(app().getString(R.string.StepThreeMessage), explanation(register));

        mountStorage();
        String camera = android.Manifest.permission.CAMERA;
        String read = android.Manifest.permission.READ_EXTERNAL_STORAGE;
        String write = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        register.findViewById(R.id.avatar).performClick();
        // The first tap asks for the camera permission alone and starts no camera.
        assertArrayEquals(new String[] {camera}, shadowOf(register).getLastRequestedPermission().requestedPermissions);
        assertFalse(cameraStarted(register));
        // The test grants the read permission together with the camera one. The next tap then asks
        // only for write, and the third tap, with all three granted, starts the camera.
        shadowOf(app()).grantPermissions(camera, read);
        register.findViewById(R.id.avatar).performClick();
        assertArrayEquals(new String[] {write}, shadowOf(register).getLastRequestedPermission().requestedPermissions);
        assertFalse(cameraStarted(register));
        shadowOf(app()).grantPermissions(write);
        register.findViewById(R.id.avatar).performClick();
        assertTrue(cameraStarted(register));
    }

    private static boolean cameraStarted(Activity activity) {
        boolean camera = false;
        ShadowActivity.IntentForResult started;
        // Drains every recorded start, so a later call sees only starts made after this one; the
        // result is true if any of them was an image capture.
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            camera |= MediaStore.ACTION_IMAGE_CAPTURE.equals(started.intent.getAction());
        }
        return camera;
    }

    @Test
    public void backGoesOneStepBackAndOutOfTheWizardLeavesTheChoices() throws Exception {
        RegisterActivity register = openRegister();
        type(register, R.id.FirstName, "Hal");
        type(register, R.id.LastName, "Tester");
        next(register);
        login(register, TestSupport.newEmail(), "secret1", true);
        // Back from step two returns to step one, and the first name typed there is still filled
        // in.
        register.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("HELLO, HAL. LET'S SETUP YOUR LOGIN", explanation(register));
        register.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app().getString(R.string.StepOneMessage), explanation(register));
        assertEquals("Hal", TestSupport.text((TextView) register.findViewById(R.id.FirstName)));
        // Back on step one leaves the wizard.
        register.onBackPressed();
        assertTrue(register.isFinishing());

        // The wizard's result is delivered with no data; the splash then starts nothing and stays
        // open.
        shadowOf(splash).receiveResult(register.getIntent(), shadowOf(register).getResultCode(), null);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void aRecreatedWizardShowsOneStep() throws Exception {
        // Built without the splash, since only the wizard's own state matters here.
        ActivityController<RegisterActivity> wizard = Robolectric.buildActivity(RegisterActivity.class).setup();
        type(wizard.get(), R.id.FirstName, "Jo");
        type(wizard.get(), R.id.LastName, "Tester");
        next(wizard.get());
        // Recreating keeps exactly one step in the container, but the wizard starts again at step
        // one, so the names are typed again before going on.
        wizard.recreate(); // a rotation
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) wizard.get().findViewById(R.id.fragmentContainer)).getChildCount());
        assertEquals(app().getString(R.string.StepOneMessage), explanation(wizard.get()));
        type(wizard.get(), R.id.FirstName, "Jo");
        type(wizard.get(), R.id.LastName, "Tester");
        next(wizard.get());
        assertEquals("HELLO, JO. LET'S SETUP YOUR LOGIN", explanation(wizard.get()));
        assertEquals(1, ((ViewGroup) wizard.get().findViewById(R.id.fragmentContainer)).getChildCount());
    }

    @Test
    public void anEmailAlreadyRegisteredShowsTheServersMessage() throws Exception {
        // Signs up a user first, so the e-mail reused below is already registered on the server.
        String email = TestSupport.signIn("Ivy").getEmailId();
        RegisterActivity register = openRegister();
        type(register, R.id.FirstName, "Ivy");
        type(register, R.id.LastName, "Again");
        next(register);
        login(register, email, "other1", true);
        // Without a crop app, the camera's picture is kept uncropped and the wizard still moves
        // on.
        selfie(register, false);
        next(register);
        assertEquals(app().getString(R.string.StepFourMessage), explanation(register)); // the selfie kept uncropped
        phone(register, "4165550199");
        next(register);
        // The sign-up answer arrives later, so the test waits until a dialog holding the detail
        // text is showing.
        TestSupport.await("the error dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ConfimationDetail) != null);
        assertEquals("An account with this e-mail address already exists.", TestSupport.text(
                (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ConfimationDetail)));
        assertFalse(register.isFinishing());
        // A refused sign-up leaves the wizard open and nobody signed in.
        assertFalse(new UserLogin(app()).IsLoggedIn());
    }
}
