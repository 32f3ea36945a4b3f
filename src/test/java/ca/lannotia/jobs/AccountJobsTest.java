/*
 * Drives the account screens reached from a signed-in customer's home menu under Robolectric. Each
 * test signs a customer in through TestSupport and, where needed, seeds the server with the app's
 * own request classes. It then opens the screen by clicking a home-menu item and following the
 * started intent, and checks what the views show and what the screen starts or returns. The static
 * helpers share no state. open must follow an action that started an activity, because it consumes
 * that intent. texts and row read a screen by its visible text, walking view groups depth-first.
 */
package ca.lannotia.jobs;

import static ca.lannotia.TestSupport.await;
import static ca.lannotia.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ca.lannotia.AddNewCreditCardActivity;
import ca.lannotia.FeedbackActivity;
import ca.lannotia.GetPaymentInfoActivity;
import ca.lannotia.MainActivity;
import ca.lannotia.PromoteCodeActivity;
import ca.lannotia.R;
import ca.lannotia.ShareActivity;
import ca.lannotia.SplashScreenActivity;
import ca.lannotia.TestSupport;
import ca.lannotia.UpdateUserInfoActivity;
import ca.lannotia.Library.UserLogin;
import ca.lannotia.model.CouponModels.CustomerCouponModels;
import ca.lannotia.model.UpdateCreditCardRequestModel;
import ca.lannotia.requests.CouponInputRequest;
import ca.lannotia.requests.GetCreditCardsListRequest;
import ca.lannotia.requests.PostNonceRequest;
import ca.lannotia.requests.UpdateCreditcardRequest;

/** The account jobs, each reached from the home screen's menu: payment methods, coupons, invitations, feedback, profile, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** The home screen of a signed-in customer (location allowed, so it asks for nothing). */
    static MainActivity home() {
        // The grant has to be in place before setup runs the home screen's create-to-resume
        // lifecycle, so the screen already finds location permission when it checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // setup() takes the activity through create, start, resume and visible, so menu clicks and
        // view lookups work on the returned instance at once.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the screen the activity has just started. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a started screen
        // can be opened only once; if nothing was started, next is null and the following line
        // throws a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Comparing class names makes a wrong destination fail with a readable assertion instead
        // of a later error inside the wrong screen.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building with the captured intent hands its extras to the new screen, just as a real
        // start would.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Starts the home screen, picks the menu item and starts the screen it opens. */
    static <T extends Activity> T fromMenu(Class<T> screen, int item) {
        MainActivity main = home();
        // clickMenuItem routes the item through the activity's options-menu handling, which is
        // expected to start the screen that open then checks for.
        shadowOf(main).clickMenuItem(item);
        return open(main, screen);
    }

    /** The texts of the visible text views under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> all = new ArrayList<>();
        // A null or non-visible view adds nothing, and its children are not visited either.
        // INVISIBLE and GONE are treated alike.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return all;
        }
        // Buttons and EditTexts are TextViews too, so labels such as a dialog's OK and typed field
        // contents are collected.
        if (view instanceof TextView) {
            all.add(((TextView) view).getText().toString());
        }
        // Children are visited in index order and each subtree is finished before the next, which
        // gives the layout order the tests compare against.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }

    /** The first child of the list showing the text. */
    static View row(ViewGroup list, String shown) {
        // Only the list's direct children are tried, but a match anywhere inside a child counts.
        // The first matching child wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(shown)) {
                return list.getChildAt(i);
            }
        }
        // The message lists every text in the list, so a failed lookup shows what was actually on
        // screen.
        throw new AssertionError("no row shows " + shown + " in " + texts(list));
    }

    static int customer(String name) throws Exception {
        // signIn hands back the customer id as a string. parseInt throws NumberFormatException if
        // it is not a plain decimal integer.
        return Integer.parseInt(TestSupport.signIn(name).getCustomerId());
    }

    /** A signed-in customer whose device has mounted storage and lets the app use it and the camera. */
    static void customerWithCamera(String name) throws Exception {
        // The sign-in comes first so the permissions and storage are set up for an already
        // signed-in customer.
        customer(name);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RegisterJobTest.mountStorage();
    }

    static void addCard(int customerId, String number) {
        // Everything except the number is fixed, so the cards differ only in their number. The
        // list shows the last four digits, and the test checks the first card's brand icon.
        UpdateCreditCardRequestModel card = new UpdateCreditCardRequestModel();
        card.setCustomerId(customerId);
        card.setCardNumber(number);
        card.setExpiryMonth(12);
        card.setExpiryYear(30);
        card.setCVVNumber("123");
        card.setPostalCode("M5V 2A2");
        // isError false means the server accepted the card. Asserting here stops the test before
        // any screen opens if seeding failed.
        assertFalse(new UpdateCreditcardRequest().updateCreditCard(card).isError());
    }

    static void redeem(int customerId, String code) {
        CouponInputRequest request = new CouponInputRequest();
        // CouponInput sends the code for the customer, and isRequestSuccess then reports the
        // outcome of that call.
        request.CouponInput(customerId, code);
        assertTrue(request.isRequestSuccess());
    }

    // J21
    @Test
    public void paymentMethodsAreListedAndDeleted() throws Exception {
        // Two cards and a PayPal account (sent as a payment nonce with an e-mail) give both lists
        // of the payment screen something to show.
        int me = customer("Pat");
        addCard(me, "5555555555554444");
        addCard(me, "4111111111111111");
        assertTrue(new PostNonceRequest().postNonce("nonce-pat", me, "pat@paypal.test"));

        GetPaymentInfoActivity screen = fromMenu(GetPaymentInfoActivity.class, R.id.action_payment);
        ListView cards = screen.findViewById(R.id.CreditCardList);
        ListView paypal = screen.findViewById(R.id.OtherPaymentmethodList);
        // The lists fill only after the screen's requests answer, so the test waits on both child
        // counts instead of asserting right after setup.
        await("the cards and the PayPal account", () -> cards.getChildCount() == 2 && paypal.getChildCount() == 1);
        // Each card row shows only its last four digits, in the order the cards were added: the
        // number ending 4444 before the one ending 1111.
        assertEquals(Arrays.asList("4444", "1111"), texts(cards));
        assertEquals(R.drawable.mastercard, shadowOf(((ImageView) cards.getChildAt(0)
                .findViewById(R.id.CreditCardIcon)).getDrawable()).getCreatedFromResId());
        assertEquals(Arrays.asList("pat@paypal.test"), texts(paypal));
        View add = ((ViewGroup) screen.findViewById(R.id.ripple)).getChildAt(0); // the ripple hands clicks to its child
        add.performClick();
        // With a PayPal account on file, the add screen gets hasPaypal true. Reading the intent
        // also removes it from the queue, so the later check sees only the second click.
        assertTrue(shadowOf(screen).getNextStartedActivity().getBooleanExtra("hasPaypal", false));

        // Deletes the first card, the one showing the mastercard icon.
        cards.getChildAt(0).findViewById(R.id.DeleteButton).performClick();
        await("the card deleted", () -> cards.getChildCount() == 1);
        assertEquals(Arrays.asList("1111"), texts(cards));
        // Checks the server as well: a fresh GetCreditCardsListRequest must list one card, not
        // just the view.
        assertEquals(1, new GetCreditCardsListRequest().getCardsList(me).getResult().getDtDetails().size());

        paypal.getChildAt(0).findViewById(R.id.DeleteButton).performClick();
        // Once its only row is deleted, the PayPal list is hidden (GONE) rather than left empty.
        await("the PayPal account deleted", () -> paypal.getVisibility() == View.GONE);
        add.performClick();
        Intent adding = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddNewCreditCardActivity.class.getName(), adding.getComponent().getClassName());
        // The default of true makes the assertion fail if the extra is missing, so it proves the
        // screen now sends false explicitly.
        assertFalse(adding.getBooleanExtra("hasPaypal", true));
    }

    // J26
    @Test
    public void myCouponsAndWhereTheyWork() throws Exception {
        int me = customer("Chris");
        // Two coupons are redeemed on the server before the screen opens, so the first load
        // already has both.
        redeem(me, "COFFEE20");
        redeem(me, "BURGER5");
        PromoteCodeActivity screen = fromMenu(PromoteCodeActivity.class, R.id.action_promo_code);
        RecyclerView list = screen.findViewById(R.id.CouponList);
        await("two coupons", () -> list.getChildCount() == 2);
        // num_txt shows how many coupons the customer holds, as a string.
        assertEquals("2", text(screen.findViewById(R.id.num_txt)));
        // Rows are found by the merchant line. Each row must also show its amount, minimum order
        // and remaining-redemptions texts, in any order.
        assertTrue(texts(row(list, "$5 off at Queen Street Burgers")).containsAll(Arrays.asList("$5.00 OFF",
                "Applicable to orders greater than $15.00 before tax", "There are 3 redemptions of this coupon left, hurry!")));
        View coffee = row(list, "20% off at Maple Leaf Coffee on King St");
        assertTrue(texts(coffee).containsAll(Arrays.asList("20% OFF", "Discount applys to the first  $15.00")));

        // The info icon opens a dialog fragment listing the locations where the coupon can and
        // cannot be used.
        coffee.findViewById(R.id.PromoInfoIcon).performClick();
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // keep the dialog's view between polls.
        View[] pages = new View[1];
        await("where the coupon works", () -> {
            // Keeps the last DialogFragment's view. While none is shown, pages[0] stays null,
            // texts returns an empty list, and the condition stays false.
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                pages[0] = f instanceof DialogFragment ? f.getView() : pages[0];
            }
            return texts(pages[0]).contains("55 Bloor St W,Toronto");
        });
        // The exact list also pins the order: tab labels, then allowed locations, then disallowed
        // ones, then the OK button.
        assertEquals(Arrays.asList("Allowed", "Not Allowed", "This coupon can be used at:", "Maple Leaf Coffee",
                "100 King St W,Toronto", "This coupon can't be used at:", "Maple Leaf Coffee", "55 Bloor St W,Toronto", "OK"),
                texts(pages[0]));

        // the row of the $5 coupon shown again for a coupon without redemption limits keeps no count from it
        View burger = row(list, "$5 off at Queen Street Burgers");
        // The adapter's private CouponList field is read by reflection, so the test can change one
        // coupon in place.
        List<CustomerCouponModels> coupons = ReflectionHelpers.getField(list.getAdapter(), "CouponList");
        coupons.get(list.getChildAdapterPosition(coffee)).setRedemptionLimits(null); // as the server sends a coupon that has no limit
        // Binding the burger row's holder to the coffee coupon's position copies what RecyclerView
        // does when it reuses a holder for another item, without scrolling.
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(burger), list.getChildAdapterPosition(coffee));
        assertTrue(texts(burger).contains("20% off at Maple Leaf Coffee on King St"));
        // The remaining-redemptions line must not be left over from the burger coupon this holder
        // showed before.
        assertFalse(texts(burger).contains("There are 3 redemptions of this coupon left, hurry!"));
    }

    // J27
    @Test
    public void redeemingACode() throws Exception {
        customer("Morgan");
        PromoteCodeActivity screen = fromMenu(PromoteCodeActivity.class, R.id.action_promo_code);
        EditText code = screen.findViewById(R.id.refferalCode);
        // The code field turns typed text into upper case, so lowercase input reads back as
        // WELCOME10.
        code.setText("welcome10");
        assertEquals("WELCOME10", text(code));
        screen.findViewById(R.id.AddRefferalCodeButton).performClick();
        // Adding a code goes to the server, so the test waits for the coupon count to become 1.
        await("the coupon", () -> "1".equals(text(screen.findViewById(R.id.num_txt))));
        assertEquals("Coupon added!", ShadowToast.getTextOfLatestToast());
        // A successful add clears the field for the next code.
        assertEquals("", text(code));
        assertTrue(texts(screen.findViewById(R.id.CouponList)).contains("10% off your order"));
    }

    // J28
    @Test
    public void invitingFriends() throws Exception {
        int me = customer("Taylor");
        PromoteCodeActivity coupons = fromMenu(PromoteCodeActivity.class, R.id.action_promo_code);
        coupons.findViewById(R.id.inviteFriend).performClick();
        ShareActivity share = open(coupons, ShareActivity.class);
        // The share button's enabled state is the sign the test waits on before reading the
        // referral code.
        await("the referral code", () -> share.findViewById(R.id.ShareButton).isEnabled());
        // The code is the first name in upper case followed by the customer id. For example,
        // Taylor with id 42 gives TAYLOR42.
        assertEquals("TAYLOR" + me, text(share.findViewById(R.id.ReferralCode)));

        share.findViewById(R.id.ShareButton).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual ACTION_SEND intent in its EXTRA_INTENT extra, as
        // Intent.createChooser builds it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Use my code TAYLOR" + me + " to get a discount on your first order.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    // J29
    @Test
    public void sendingFeedback() throws Exception {
        customer("Jamie");
        FeedbackActivity screen = fromMenu(FeedbackActivity.class, R.id.action_feedback);
        ((EditText) screen.findViewById(R.id.Email)).setText("jamie@mail.test");
        ((EditText) screen.findViewById(R.id.Name)).setText("Jamie");
        ((EditText) screen.findViewById(R.id.Phone)).setText("4165550123");
        ((EditText) screen.findViewById(R.id.Message)).setText("The latte was great.");
        screen.findViewById(R.id.confirmFeedbackButton).performClick();
        // The screen finishing is the sign that the feedback was sent; only then is the toast
        // checked.
        await("the thanks", screen::isFinishing);
        // Only the start of the toast is checked, so any text after it does not matter.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thank you for contacting us."));
    }

    // J30
    @Test
    public void updatingPhoneAndPhoto() throws Exception {
        customerWithCamera("Jordan");
        MainActivity main = home();
        shadowOf(main).clickMenuItem(R.id.action_profile);
        // peek leaves the intent queued for open to take. The kept copy lets the profile screen's
        // result go back to home as the answer to that request.
        Intent toProfile = shadowOf(main).peekNextStartedActivity();
        UpdateUserInfoActivity screen = open(main, UpdateUserInfoActivity.class);
        assertEquals("Jordan Tester", text(screen.findViewById(R.id.Name)));

        screen.findViewById(R.id.PhoneNumber).performClick(); // Digits asks for the number
        // The phone check shows its own AlertDialog, and the latest one is taken as that prompt.
        AlertDialog digits = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) digits.findViewById(android.R.id.edit)).setText("4165550199");
        // The positive button submits the typed number. The field shows it only after
        // verification, hence the await.
        digits.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the verified number", () -> "4165550199".equals(text(screen.findViewById(R.id.PhoneNumber))));

        screen.findViewById(R.id.avatar).performClick(); // the camera, then the crop, write the photo
        Intent camera = shadowOf(screen).getNextStartedActivity();
        // Tapping the avatar starts the camera with an EXTRA_OUTPUT URI that says where the photo
        // should be written.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Strips the /external_files/ segment to turn the shared URI's path into a path under
        // external storage. For example, /external_files/Pictures/a.jpg becomes Pictures/a.jpg.
        File file = new File(Environment.getExternalStorageDirectory(), photo.getPath().replace("/external_files/", ""));
        try (OutputStream out = new FileOutputStream(file)) { // the camera app's photo, in the file the provider shares
            // A blank 160x160 image is enough as a photo. PNG is lossless, so the quality value
            // 100 has no effect.
            Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answering the camera request makes the screen start the crop step, which is then the
        // next started activity.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        // Answering the crop request with RESULT_OK completes the photo step before the update is
        // sent.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, null);

        screen.findViewById(R.id.UpdateButton).performClick();
        await("the update", screen::isFinishing);
        // The toast text is compared exactly as the app writes it.
        assertEquals("You profile has been changed successfully", ShadowToast.getTextOfLatestToast());
        UserLogin session = new UserLogin(main);
        assertEquals("4165550199", session.getUserInfo().getPhone());
        // The stored picture URL ends with ?v=1, which shows the session now holds the uploaded
        // photo's address.
        assertTrue(session.getUserInfo().getPicture().endsWith("?v=1"));
        // Hands the profile screen's result back to home through the peeked request. After a plain
        // update, home keeps running, unlike after logout.
        shadowOf(main).receiveResult(toProfile, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertFalse(main.isFinishing());
    }

    // J30 while the camera app is in front the profile screen is recreated (as on a rotation): the photo still goes
    // on to the crop, which may read and write it
    @Test
    public void aPhotoTakenWhileTheProfileScreenIsRecreatedGoesToTheCrop() throws Exception {
        customerWithCamera("Morgan");
        // The controller is kept because recreate needs it; after recreate, get() returns the new
        // instance.
        ActivityController<UpdateUserInfoActivity> profile = Robolectric.buildActivity(UpdateUserInfoActivity.class).setup();
        profile.get().findViewById(R.id.avatar).performClick();
        Intent camera = shadowOf(profile.get()).getNextStartedActivity();
        // recreate saves state, destroys the activity and builds a new one from that state, as a
        // rotation does.
        profile.recreate();
        // The camera intent taken from the old instance is answered on the new one.
        shadowOf(profile.get()).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(profile.get()).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Masking with both flags checks that both read and write grants are set, whatever other
        // flags the crop intent carries.
        int grants = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        assertEquals(grants, crop.getFlags() & grants);
    }

    // J31
    @Test
    public void loggingOut() throws Exception {
        customer("Casey");
        MainActivity main = home();
        shadowOf(main).clickMenuItem(R.id.action_profile);
        Intent toProfile = shadowOf(main).peekNextStartedActivity();
        UpdateUserInfoActivity screen = open(main, UpdateUserInfoActivity.class);
        screen.findViewById(R.id.LogOutButton).performClick();
        // Logout finishes the profile screen straight away in the click, so no await is needed.
        assertTrue(screen.isFinishing());
        // A fresh UserLogin reads the stored session, so this checks that logout cleared it, not
        // just one object.
        assertFalse(new UserLogin(main).IsLoggedIn());

        shadowOf(main).receiveResult(toProfile, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Given the logout result, home starts the splash screen and finishes itself.
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    // Harmless mistakes: no coupons yet, an empty code, an expired code, feedback without an e-mail address
    @Test
    public void harmlessMistakes() throws Exception {
        customer("Riley");
        PromoteCodeActivity coupons = fromMenu(PromoteCodeActivity.class, R.id.action_promo_code);
        // With no coupons, the screen shows NoCouponLayout instead of an empty list.
        await("no coupons", () -> coupons.findViewById(R.id.NoCouponLayout).getVisibility() == View.VISIBLE);
        coupons.findViewById(R.id.AddRefferalCodeButton).performClick();
        // The empty code is rejected before any request, so the toast can be checked straight
        // away.
        assertEquals("This coupon code is invalid.", ShadowToast.getTextOfLatestToast());
        ((EditText) coupons.findViewById(R.id.refferalCode)).setText("SPRING2020");
        coupons.findViewById(R.id.AddRefferalCodeButton).performClick();
        // The expired code is judged by the server, so this toast is waited for.
        await("the server's answer", () -> "This coupon has expired.".equals(ShadowToast.getTextOfLatestToast()));

        FeedbackActivity feedback = fromMenu(FeedbackActivity.class, R.id.action_feedback);
        ((EditText) feedback.findViewById(R.id.Message)).setText("Hello?");
        feedback.findViewById(R.id.confirmFeedbackButton).performClick();
        // A missing e-mail sets an error on the Email field and keeps the screen open.
        assertEquals("Please enter a valid Email address", ((EditText) feedback.findViewById(R.id.Email)).getError().toString());
        assertFalse(feedback.isFinishing());
    }
}
