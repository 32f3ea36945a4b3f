/*
 * Drives the cart's and the card form's payment screens under Robolectric against the test server,
 * checking what the screens show, which dialogs and toasts appear and which activities start.
 * Before each test a customer is signed in, the cart is emptied and one item is added under 401,
 * so each test starts with exactly one order line. The helpers save cards through the same request
 * the card screen sends, read the card number the cart shows, type into the form one character at
 * a time and tap the pay button once it has a listener. j18 switches PaidOrders to accept charges
 * and switches it back in a finally block, so later tests see the declining state again.
 */
package ca.lannotia.jobs;

import static ca.lannotia.jobs.CartScreens.await;
import static ca.lannotia.jobs.CartScreens.dialog;
import static ca.lannotia.jobs.CartScreens.find;
import static ca.lannotia.jobs.CartScreens.root;
import static ca.lannotia.jobs.CartScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import ca.lannotia.AddNewCreditCardActivity;
import ca.lannotia.ChooseOrderActivity;
import ca.lannotia.Library.ShoppingCart;
import ca.lannotia.OrderStatusActivity;
import ca.lannotia.R;
import ca.lannotia.ShoppingCartActivity;
import ca.lannotia.TestSupport;
import ca.lannotia.model.UpdateCreditCardRequestModel;
import ca.lannotia.requests.PostNonceRequest;
import ca.lannotia.requests.UpdateCreditcardRequest;
import com.braintreepayments.api.models.PayPalAccount;
import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import server.PaidOrders;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PaymentJobsTest {

    /**
     * The signed-in customer's id, parsed once per test; saveCard and postNonce attach cards and
     * the PayPal account to this customer.
     */
    private int customer;

    @Before
    public void signedIn() throws Exception {
        // Integer.parseInt throws if the id is not numeric, so a bad sign-in fails in setup rather
        // than inside a test.
        customer = Integer.parseInt(TestSupport.signIn("Paula").getCustomerId());
        // Clearing first means countOrderNumber(401L) is 1 after the add, which j18 relies on
        // before and after the charge.
        new ShoppingCart(RuntimeEnvironment.getApplication()).cleanShoppingCart();
        CartScreens.addPlain(401, 4002, "Egg Salad Sandwich", 8.50, -1);
    }

    /** A saved card, as the card screen sends it. */
    private void saveCard(String number) {
        // Only the number differs between saved cards; the expiry (month 12, year 30), CVV and
        // postal code are fixed values that the server accepts.
        UpdateCreditCardRequestModel card = new UpdateCreditCardRequestModel();
        card.setCardNumber(number);
        card.setExpiryMonth(12);
        card.setExpiryYear(30);
        card.setCVVNumber("123");
        card.setPostalCode("M5J 1E6");
        card.setCustomerId(customer);
        // The save must succeed, or the card checks later in the test would fail at a screen
        // assertion far from the cause.
        assertFalse(new UpdateCreditcardRequest().updateCreditCard(card).isError());
    }

    /**
     * Opens the cart directly from an intent, without a restaurant screen; j18 goes through
     * openRestaurant instead because it needs a restaurant activity to take the cart's result.
     */
    private static ShoppingCartActivity cart() throws Exception {
        return CartScreens.showCart(CartScreens.cartIntent(401, 4, null, null, 0));
    }

    /**
     * A hidden number counts as "", so a PayPal choice, which hides the number, compares equal to
     * "" in j17.
     */
    private static String shownCard(ShoppingCartActivity cart) {
        TextView number = cart.findViewById(R.id.CreditCardNumber);
        return number.getVisibility() == View.VISIBLE ? number.getText().toString() : "";
    }

    /** J17: the first saved card comes chosen; another card or the linked PayPal account can be picked. */
    @Test
    public void j17ChooseACardOrPayPal() throws Exception {
        saveCard("4111111111111111");
        saveCard("5555555555554444");
        // Links a PayPal account by its nonce and e-mail; the e-mail is the label the chooser
        // dialog shows for it.
        assertTrue(new PostNonceRequest().postNonce("nonce-from-paypal", customer, "paula@paypal.test"));
        ShoppingCartActivity cart = cart();
        // The cart loads its payment methods after it opens, so the test waits. The number view
        // shows only the last four digits: "1111" for the first saved card.
        await("the first card", () -> shownCard(cart).equals("1111"));

        // Tapping the payment area opens the chooser dialog, which lists both cards by their last
        // four digits and the PayPal account by its e-mail.
        cart.findViewById(R.id.PaymentInfoLayout).performClick();
        assertNotNull(find(dialog(), "paula@paypal.test"));
        tap(dialog(), "4444");
        assertEquals("4444", shownCard(cart));
        cart.findViewById(R.id.PaymentInfoLayout).performClick();
        tap(dialog(), "paula@paypal.test");
        // After PayPal is chosen the card number is hidden and the PayPal icon is shown instead.
        assertEquals("", shownCard(cart));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.paypalIcon).getVisibility());
    }

    /**
     * A click before the listener is attached would do nothing, so the helper waits for it first.
     */
    private static void pay(ShoppingCartActivity cart) throws Exception {
        View pay = cart.findViewById(R.id.shoppingCartButton);
        await("the open restaurant's pay button", pay::hasOnClickListeners);
        pay.performClick();
    }

    /** J18: confirm, then the order goes through the confirmation and the charge: declined, then paid. */
    @Test
    public void j18PlaceAnOrderDeclinedThenPaid() throws Exception {
        saveCard("4111111111111111");
        ChooseOrderActivity restaurant = CartScreens.openRestaurant(401, 4);
        ShoppingCartActivity cart = CartScreens.openCart(restaurant);
        await("the card", () -> shownCard(cart).equals("1111"));

        // With a card chosen, Pay first shows a confirmation dialog that holds the restaurant's
        // name and address.
        pay(cart);
        assertEquals("You're about to place an order to \nUnion Station Deli at \n65 Front St W\nToronto M5J 1E6. \n\nReady to eat?",
                TestSupport.text(dialog().findViewById(R.id.ConfimationDetail)));
        // PaidOrders starts out declining. The declined charge shows the error toast, leaves the
        // cart open and keeps its one order line.
        tap(dialog(), "GO FOR IT");
        await("the declined charge", () -> "Whoops! An error has occured during the transacation.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cart.isFinishing());
        assertEquals(1, new ShoppingCart(RuntimeEnvironment.getApplication()).countOrderNumber(401L));

        // From here the server accepts charges. The finally block restores the declining state
        // even if an assertion inside fails.
        PaidOrders.paid(true);
        try {
            pay(cart);
            tap(dialog(), "GO FOR IT");
            await("the order", cart::isFinishing);
        } finally {
            PaidOrders.paid(false);
        }
        assertEquals("Your order has been placed!", ShadowToast.getTextOfLatestToast());
        // Only a paid order empties the cart for 401: 1 line after the decline, 0 after the
        // payment.
        assertEquals(0, new ShoppingCart(RuntimeEnvironment.getApplication()).countOrderNumber(401L));
        Intent status = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderStatusActivity.class.getName(), status.getComponent().getClassName());
        // The order status screen is started with the new order's id, which the test expects to be
        // positive.
        assertTrue(status.getIntExtra("OrderId", 0) > 0);
        assertEquals(Activity.RESULT_OK, shadowOf(cart).getResultCode());
        // The cart's result code and intent are handed to the restaurant with receiveResult, using
        // the cart's intent as the request.
        shadowOf(restaurant).receiveResult(cart.getIntent(), Activity.RESULT_OK, shadowOf(cart).getResultIntent());
        assertTrue(restaurant.isFinishing()); // the restaurant's screen closes with the cart
    }

    /** Types into the card form as a user does, one character at a time. */
    private static void type(Activity form, int field, String text) {
        TextView view = form.findViewById(field);
        // Clearing and then appending one character at a time lets the field's text watchers run
        // on each keystroke. For example, typing "1230" into the expiry field leaves "12/30", as
        // j19 asserts.
        view.setText("");
        for (char c : text.toCharArray()) {
            view.append(String.valueOf(c));
        }
    }

    private static void fill(Activity form, String number, String expiry, String cvv, String postal) {
        type(form, R.id.CreditCardNumber, number);
        type(form, R.id.CreditCardExpireDate, expiry);
        type(form, R.id.CVVNumber, cvv);
        type(form, R.id.postalCode, postal);
    }

    /**
     * J19: with no way to pay, Pay asks for one and opens the card screen; a typed card (the box ticked only on the
     * second try) comes back to the payment confirmation. A card read by card.io fills the form.
     */
    @Test
    @Config(instrumentedPackages = "io.card.payment") // Robolectric's instrumentation gives card.io's classes the frames HotSpot's verifier needs
    public void j19AddACardTypedThenScanned() throws Exception {
        ShoppingCartActivity cart = cart();
        await("the add-card choice", () -> cart.findViewById(R.id.AddCard).getVisibility() == View.VISIBLE);
        pay(cart);
        assertEquals("Please add a payment method to your account.", TestSupport.text(dialog().findViewById(R.id.ErrorMessage)));
        tap(dialog(), "OK");
        ShadowActivity.IntentForResult opened = shadowOf(cart).getNextStartedActivityForResult();
        assertEquals(AddNewCreditCardActivity.class.getName(), opened.intent.getComponent().getClassName());

        AddNewCreditCardActivity form = Robolectric.buildActivity(AddNewCreditCardActivity.class, opened.intent).setup().get();
        // The expiry is typed without a slash and the postal code with a leading space and
        // lowercase letters; the card is still accepted further down.
        fill(form, "4111111111111111", "1230", "123", " m5j 1e6");
        assertEquals("12/30", TestSupport.text(form.findViewById(R.id.CreditCardExpireDate)));
        // Without the authorization box ticked, Add card only shows a toast and the form stays
        // open.
        tap(root(form), "Add card");
        assertEquals("We need your authorization to use this card.", ShadowToast.getTextOfLatestToast());
        tap(root(form), "I authorize charges to this card");
        tap(root(form), "Add card");
        await("the added card", form::isFinishing);
        assertEquals("Credit Card added successfully", ShadowToast.getTextOfLatestToast());
        // The form's result goes back to the cart against the intent the cart started it with; the
        // cart then shows its payment confirmation and the new card.
        shadowOf(cart).receiveResult(opened.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        await("the payment confirmation", () -> find(dialog(), "GO FOR IT") != null);
        assertEquals("1111", shownCard(cart));

        // A second form is built with no intent, on its own, to check the scan path apart from the
        // cart.
        AddNewCreditCardActivity scanned = Robolectric.buildActivity(AddNewCreditCardActivity.class).setup().get();
        tap(root(scanned), "Scan card");
        ShadowActivity.IntentForResult scan = shadowOf(scanned).getNextStartedActivityForResult();
        assertEquals(CardIOActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Stands in for card.io's answer with a card read as month 11 of 2031; the form fills the
        // number and the expiry from it.
        Intent read = new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, new CreditCard("5555555555554444", 11, 2031, null, null, null));
        shadowOf(scanned).receiveResult(scan.intent, CardIOActivity.RESULT_CARD_INFO, read);
        assertEquals("5555555555554444", TestSupport.text(scanned.findViewById(R.id.CreditCardNumber)));
        assertEquals("11/31", TestSupport.text(scanned.findViewById(R.id.CreditCardExpireDate))); // card.io's year has its century
        type(scanned, R.id.CVVNumber, "321");
        type(scanned, R.id.postalCode, "M5V 2A2");
        tap(root(scanned), "I authorize charges to this card");
        tap(root(scanned), "Add card");
        // The scanned card is submitted like a typed one, and the form finishes once it is saved.
        await("the scanned card", scanned::isFinishing);
    }

    private static String error(Activity form, int field) {
        CharSequence error = ((TextView) form.findViewById(field)).getError();
        // An unmarked field gives null, which is what the loop below expects for every field
        // except the marked one.
        return error == null ? null : error.toString();
    }

    /** The card form's own checks, field by field (only the first wrong one is marked), then the server's. */
    @Test
    public void cardFormChecks() throws Exception {
        AddNewCreditCardActivity form = Robolectric.buildActivity(AddNewCreditCardActivity.class).setup().get();
        // The box is ticked once, so in every case only the field checks can stop Add card.
        tap(root(form), "I authorize charges to this card");
        // Expiries are written with their slash for the assertion message, and typed without it.
        // For example, "12/51" is typed as "1251", shows as "12/51" and is marked "Date is
        // incorrect", like "13/30" and "01/20".
        String[][] cases = {
                // number, expiry, cvv, postal code, the field marked, its message
                {"", "", "", "", "number", "This field can not be empty"},
                {"411111111111", "12/30", "123", "M5J 1E6", "number", "The credit card number is not in the right format"},
                {"4111111111111111", "", "123", "M5J 1E6", "expiry", "This field can not be empty"},
                {"4111111111111111", "13/30", "123", "M5J 1E6", "expiry", "Date is incorrect"},
                {"4111111111111111", "12/51", "123", "M5J 1E6", "expiry", "Date is incorrect"},
                {"4111111111111111", "01/20", "123", "M5J 1E6", "expiry", "Date is incorrect"},
                {"4111111111111111", "12/30", "", "M5J 1E6", "cvv", "This field can not be empty"},
                {"4111111111111111", "12/30", "123", "M5J 1E", "postal", "Postal Code format Incorrect"},
        };
        int[] fields = {R.id.CreditCardNumber, R.id.CreditCardExpireDate, R.id.CVVNumber, R.id.postalCode};
        String[] names = {"number", "expiry", "cvv", "postal"};
        for (String[] c : cases) {
            fill(form, c[0], c[1].replace("/", ""), c[2], c[3]);
            // Errors left by the previous case are cleared, so each case sees only the errors its
            // own tap sets.
            for (int f : fields) {
                ((TextView) form.findViewById(f)).setError(null);
            }
            tap(root(form), "Add card");
            for (int f = 0; f < fields.length; f++) {
                // Only the field named in column five may carry its message, and every other field
                // must show none; the row's inputs form the failure message.
                assertEquals(c[0] + " " + c[1] + " " + c[2] + " " + c[3], names[f].equals(c[4]) ? c[5] : null, error(form, fields[f]));
            }
            // No case gets past the form's own checks, so the form never finishes.
            assertFalse(form.isFinishing());
        }

        // what the server refuses: the check digit, then a two-digit security code
        fill(form, "4111111111111112", "1230", "123", "m5j1e6");
        tap(root(form), "Add card");
        // Passing the form's checks, the number goes to the server, which refuses it, and the
        // refusal arrives later as a toast, so the test waits for it.
        await("the server's answer", () -> "Unable to add credit card. Please verify the card details and try again."
                .equals(ShadowToast.getTextOfLatestToast()));
        fill(form, "4111111111111111", "1230", "12", "m5j1e6");
        tap(root(form), "Add card");
        await("the server's answer", () -> "Invalid CVV or incorrect expiration date. Please verify the card details and try again."
                .equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal closes the form.
        assertFalse(form.isFinishing());
    }

    /**
     * J20: PayPal is refused when an account is linked already. Otherwise the screen gets a client token from the
     * server and hands it to Braintree, which goes no further here: its setup takes only a token made by Braintree's
     * gateway, so PayPal's consent screens never open. The account Braintree would then report to the screen is
     * linked, and the cart pays with it.
     */
    @Test
    public void j20LinkPayPal() throws Exception {
        // The "hasPaypal" extra is what tells the form an account is linked already; its PayPal
        // button then only shows the refusal dialog.
        Intent linked = new Intent(RuntimeEnvironment.getApplication(), AddNewCreditCardActivity.class).putExtra("hasPaypal", true);
        Robolectric.buildActivity(AddNewCreditCardActivity.class, linked).setup().get().findViewById(R.id.paypalButton).performClick();
        assertEquals("A PayPal account is already linked to your account.", TestSupport.text(dialog().findViewById(R.id.ConfimationDetail)));

        AddNewCreditCardActivity form = Robolectric.buildActivity(AddNewCreditCardActivity.class).setup().get();
        form.findViewById(R.id.paypalButton).performClick();
        // The log line under tag "Grabb" marks the end of the setup attempt, so the test waits for
        // it before going on.
        await("Braintree's setup", () -> ShadowLog.getLogsForTag("Grabb").stream().anyMatch(l -> l.msg.equals("ERROR SETUP FAILURE")));
        // Builds the account Braintree would report, carrying a nonce and the e-mail as its
        // description and details.
        PayPalAccount account = PayPalAccount.fromJson("{\"nonce\":\"paypal-nonce\",\"description\":\"paula@paypal.test\","
                + "\"details\":{\"email\":\"paula@paypal.test\"}}");
        // The test calls the form's callback directly, in Braintree's place; the form then links
        // the account and finishes.
        form.onPaymentMethodCreated(account);
        await("the linked account", form::isFinishing);
        assertEquals("PayPal account added successfully!", ShadowToast.getTextOfLatestToast());

        ShoppingCartActivity cart = cart();
        // With no card saved, the new cart shows the PayPal icon as its way to pay.
        await("PayPal, the only way to pay", () -> cart.findViewById(R.id.paypalIcon).getVisibility() == View.VISIBLE);
    }
}
