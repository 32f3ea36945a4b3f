/*
 * Drives the ordering screens end to end under Robolectric: from a restaurant's menu through the
 * option picker or the dish screen into the cart. Each test checks both what the screens show and
 * what the stored cart holds. Each test starts signed in as one customer with an emptied cart. It
 * builds each activity from the intent the previous screen started, and hands results back with
 * receiveResult as the framework would. Prices, coupons and wallet codes come over HTTP from the
 * server that TestSupport starts. The CartScreens helpers find and tap views by their exact text
 * and wait for asynchronous work by idling the main looper.
 */
package ca.lannotia.jobs;

import static ca.lannotia.jobs.CartScreens.await;
import static ca.lannotia.jobs.CartScreens.find;
import static ca.lannotia.jobs.CartScreens.root;
import static ca.lannotia.jobs.CartScreens.row;
import static ca.lannotia.jobs.CartScreens.settle;
import static ca.lannotia.jobs.CartScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import ca.lannotia.ChooseOrderActivity;
import ca.lannotia.Library.ShoppingCart;
import ca.lannotia.OrderItemDetailActivity;
import ca.lannotia.R;
import ca.lannotia.ShoppingCartActivity;
import ca.lannotia.TestSupport;
import ca.lannotia.VariantChoiceActivity;
import ca.lannotia.model.CouponModels.CouponInsertInputModel;
import ca.lannotia.model.ShoppingCartDetailModel;
import ca.lannotia.model.ShoppingCartOrderModel;
import ca.lannotia.utils.DateUtils;
import ca.lannotia.webservice.WebService;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import io.realm.RealmResults;
import server.PaidOrders;

import java.util.Arrays;
import java.util.List;

/**
 * The qualifiers give a 400dp by 1600dp screen, so list screens lay out more rows at once; find
 * only sees views that are laid out and visible.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CartJobsTest {

    /**
     * Reads back the stored cart lines to check prices, quantities and chosen options; it is
     * emptied before every test.
     */
    private ShoppingCart cart;
    /**
     * The signed-in customer's id, used as the owner of the wallet codes that redeem posts and,
     * cast to int, of the payment card.
     */
    private long customer;

    /**
     * Signing in comes first, because redeem needs the customer id, and the cart is emptied
     * afterwards so counts such as a single line or a zero count hold whatever earlier tests
     * stored.
     */
    @Before
    public void signedIn() throws Exception {
        // Long.parseLong throws NumberFormatException if the sign-in returns an id that is not a
        // plain number, which fails the setup.
        customer = Long.parseLong(TestSupport.signIn("Vera").getCustomerId());
        cart = new ShoppingCart(RuntimeEnvironment.getApplication());
        cart.cleanShoppingCart();
    }

    /**
     * Joins the sub-variant names of a line's detail rows with commas, in the stored order; for
     * example "Well done", "Cheddar" gives "Well done,Cheddar", and a line with no detail rows
     * gives an empty string.
     */
    private static String options(ShoppingCartOrderModel line) {
        StringBuilder b = new StringBuilder();
        for (ShoppingCartDetailModel d : line.getOrderList()) {
            b.append(b.length() > 0 ? "," : "").append(d.getSubVariantName());
        }
        return b.toString();
    }

    /** J13: a dish's options, tab by tab (one choice, then up to "Choose 3"), then the cart line edited. */
    @Test
    public void j13ChooseOptionsThenEditTheLine() throws Exception {
        // Location 201, brand 2: the restaurant whose menu has the Classic Burger with a cooking
        // tab and a toppings tab.
        ChooseOrderActivity restaurant = CartScreens.openRestaurant(201, 2);
        ShadowActivity.IntentForResult opened = CartScreens.tapDish(restaurant, "Burgers", "Classic Burger");
        assertEquals(VariantChoiceActivity.class.getName(), opened.intent.getComponent().getClassName());

        // Building from the started intent gives the picker the same extras the menu sent,
        // including the options JSON.
        VariantChoiceActivity options = Robolectric.buildActivity(VariantChoiceActivity.class, opened.intent).setup().get();
        TabLayout tabs = options.findViewById(R.id.itemTabLayout);
        // The tabs are filled after setup returns, so the count is polled rather than read at
        // once.
        await("the option tabs", () -> tabs.getTabCount() == 2);
        assertEquals("Cooked", tabs.getTabAt(0).getText().toString());
        tap(root(options), "Well done");
        // On the first tab the button moves on to the next tab instead of adding, which is why the
        // test then waits for the toppings.
        options.findViewById(R.id.AddtoCartButton).performClick();
        await("the toppings tab", () -> find(root(options), "Jalapenos") != null);
        // The toppings group is the one named "Choose 3 toppings", so only three of these four
        // taps can stick.
        for (String topping : new String[]{"Cheddar", "Bacon", "Fried onions", "Jalapenos"}) {
            tap(root(options), topping);
        }
        // On the last tab the same button stores the line and closes the picker with RESULT_OK.
        options.findViewById(R.id.AddtoCartButton).performClick();
        assertTrue(options.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(options).getResultCode());

        RealmResults<ShoppingCartOrderModel> lines = cart.getOrderFromShoppingCart(201L);
        assertEquals(1, lines.size());
        assertEquals(15.25, lines.get(0).getPrice(), 1e-9); // 11.50 + 1.00 + 2.00 + 0.75, the fourth topping refused
        assertEquals("Well done,Cheddar,Bacon,Fried onions", options(lines.get(0)));

        // Delivers the picker's result to the restaurant as the framework would, which is what
        // makes it show the snackbar and update the cart badge.
        shadowOf(restaurant).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(options).getResultIntent());
        await("the snackbar", () -> find(root(restaurant), "Added to cart successfully!") != null);
        assertEquals("1", TestSupport.text(restaurant.findViewById(R.id.ShoppingCart_notification)));

        // the cart's "Customize" reopens the choices as saved; Bacon is swapped for Jalapenos
        ShoppingCartActivity cartScreen = CartScreens.openCart(restaurant);
        tap(root(cartScreen), "Customize");
        // Customize starts the picker for result on the cart screen; taking it here also clears it
        // from the started queue.
        ShadowActivity.IntentForResult edit = shadowOf(cartScreen).getNextStartedActivityForResult();
        VariantChoiceActivity editing = Robolectric.buildActivity(VariantChoiceActivity.class, edit.intent).setup().get();
        TabLayout editTabs = editing.findViewById(R.id.itemTabLayout);
        await("the option tabs", () -> editTabs.getTabCount() == 2);
        // Selecting the toppings tab directly skips the cooking tab, whose saved choice must stay
        // as it was.
        editTabs.getTabAt(1).select();
        await("the toppings tab", () -> find(root(editing), "Bacon") != null);
        // Tapping an already chosen option clears it, which frees the third slot for Jalapenos.
        tap(root(editing), "Bacon");
        tap(root(editing), "Jalapenos");
        editing.findViewById(R.id.AddtoCartButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editing).getResultCode());

        lines = cart.getOrderFromShoppingCart(201L);
        assertEquals(1, lines.size());
        // 11.50 + 1.00 + 0.75 + 0.50: Bacon's 2.00 is removed and Jalapenos' 0.50 is added to
        // 15.25 less 2.00.
        assertEquals(13.75, lines.get(0).getPrice(), 1e-9);
        assertEquals("Well done,Cheddar,Fried onions,Jalapenos", options(lines.get(0)));
        // Without this result the cart screen keeps showing the old line; the wait below proves it
        // redrew with the new price and option.
        shadowOf(cartScreen).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editing).getResultIntent());
        await("the edited line", () -> find(root(cartScreen), "$13.75") != null && find(root(cartScreen), "Jalapenos") != null);
    }

    /** The Classic Burger's two tabs of options, opened from the menu, with a change to the options the server sent. */
    private static VariantChoiceActivity burgerOptions(ChooseOrderActivity restaurant, String from, String to) throws Exception {
        // Requires the VariantJson extra; replace changes every occurrence of the text before the
        // picker reads it.
        Intent opened = CartScreens.tapDish(restaurant, "Burgers", "Classic Burger").intent;
        return twoTabs(opened.putExtra("VariantJson", opened.getStringExtra("VariantJson").replace(from, to)));
    }

    /**
     * Builds the option picker from any intent and returns only once both of its tabs exist.
     */
    private static VariantChoiceActivity twoTabs(Intent intent) throws Exception {
        VariantChoiceActivity options = Robolectric.buildActivity(VariantChoiceActivity.class, intent).setup().get();
        TabLayout tabs = options.findViewById(R.id.itemTabLayout);
        await("the option tabs", () -> tabs.getTabCount() == 2);
        return options;
    }

    /** A group whose name ends with "Choose" (no number after it) takes any number of options. */
    @Test
    public void j13AGroupNamedChooseWithoutANumber() throws Exception {
        // With the number gone the group has no limit, so all four toppings count: 11.50 + 1.00 +
        // 2.00 + 0.75 + 0.50 = 15.75.
        VariantChoiceActivity options = burgerOptions(CartScreens.openRestaurant(201, 2), "Choose 3 toppings", "Toppings you Choose");
        // Leaves the cooking tab without a tap, keeping whatever choice it starts with.
        options.findViewById(R.id.AddtoCartButton).performClick();
        for (String topping : new String[]{"Cheddar", "Bacon", "Fried onions", "Jalapenos"}) {
            tap(root(options), topping);
        }
        options.findViewById(R.id.AddtoCartButton).performClick();
        assertEquals(15.75, cart.getOrderFromShoppingCart(201L).get(0).getPrice(), 1e-9);
    }

    /** Editing a line whose group's first choice costs extra (another was chosen) keeps the line's price. */
    @Test
    public void j13EditWhenTheFirstChoiceCostsExtra() throws Exception {
        ChooseOrderActivity restaurant = CartScreens.openRestaurant(201, 2);
        // Gives Medium a 1.00 price, so the cooking group's first option costs extra while Well
        // done is chosen.
        VariantChoiceActivity options = burgerOptions(restaurant, "\"Medium\",\"Price\":0.0", "\"Medium\",\"Price\":1.0");
        tap(root(options), "Well done");
        options.findViewById(R.id.AddtoCartButton).performClick();
        // The first click leaves the cooking tab and the second adds the burger without toppings:
        // 11.50.
        options.findViewById(R.id.AddtoCartButton).performClick();
        assertEquals(11.50, cart.getOrderFromShoppingCart(201L).get(0).getPrice(), 1e-9);

        ShoppingCartActivity cartScreen = CartScreens.openCart(restaurant);
        tap(root(cartScreen), "Customize");
        VariantChoiceActivity editing = twoTabs(shadowOf(cartScreen).getNextStartedActivityForResult().intent);
        editing.findViewById(R.id.AddtoCartButton).performClick();
        // Reopened as saved and added unchanged; the price must stay 11.50, with no 1.00 for
        // Medium.
        editing.findViewById(R.id.AddtoCartButton).performClick();
        assertEquals(11.50, cart.getOrderFromShoppingCart(201L).get(0).getPrice(), 1e-9);
    }

    /** J14: a dish without options; adding it again only bumps its line. */
    @Test
    public void j14AddADishWithoutOptionsTwice() throws Exception {
        // Location 401, brand 4: the deli whose Egg Salad Sandwich has no options.
        ChooseOrderActivity restaurant = CartScreens.openRestaurant(401, 4);
        for (int time = 1; time <= 2; time++) {
            // The category is only tapped the first time, because the restaurant screen stays open
            // and the sandwich is still in view on the second pass.
            ShadowActivity.IntentForResult opened = CartScreens.tapDish(restaurant, time == 1 ? "Sandwiches" : null, "Egg Salad Sandwich");
            // A dish without options opens the dish screen instead of the option picker.
            assertEquals(OrderItemDetailActivity.class.getName(), opened.intent.getComponent().getClassName());
            OrderItemDetailActivity dish = Robolectric.buildActivity(OrderItemDetailActivity.class, opened.intent).setup().get();
            assertEquals("$8.50", TestSupport.text(dish.findViewById(R.id.price)));
            assertEquals("4 mins", TestSupport.text(dish.findViewById(R.id.prepareTime)));
            tap(root(dish), "Add to cart");
            assertEquals(Activity.RESULT_OK, shadowOf(dish).getResultCode());
            assertTrue(dish.isFinishing());
            shadowOf(restaurant).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(dish).getResultIntent());
            // Lets the restaurant handle the result on the main looper before the badge is read.
            settle();
            // The badge reads "2" after the second add while the cart holds one line, so it counts
            // quantity rather than lines.
            assertEquals(String.valueOf(time), TestSupport.text(restaurant.findViewById(R.id.ShoppingCart_notification)));
        }
        RealmResults<ShoppingCartOrderModel> lines = cart.getOrderFromShoppingCart(401L);
        assertEquals(1, lines.size());
        assertEquals(2, lines.get(0).getQuantity());
        assertEquals(8.50, lines.get(0).getPrice(), 1e-9);
    }

    /** J15: the cart's quantities (never under 1), deleting lines (the last closes it) and its totals. */
    @Test
    public void j15QuantitiesDeleteAndTotals() throws Exception {
        // A happy-hour price of -1 means the dish has none.
        CartScreens.addPlain(401, 4002, "Egg Salad Sandwich", 8.50, -1);
        CartScreens.addPlain(401, 4003, "Iced Tea", 2.95, -1);
        ShoppingCartActivity screen = CartScreens.openCart(CartScreens.openRestaurant(401, 4));
        View s = root(screen);
        assertNotNull(find(s, "Union Station Deli"));
        // 8.50 + 2.95 = 11.45, and 13 % of it is 1.4885, shown as $1.49; the total is 11.45 + 1.49
        // = 12.94.
        assertNotNull(find(s, "Tax: $1.49")); // 11.45 at 13 %
        // The total's label text starts with a space, and find matches only exact text.
        assertNotNull(find(s, " $12.94"));

        row(s, "Iced Tea").findViewById(R.id.plusSign).performClick();
        // Two iced teas make 14.40, with 1.87 tax.
        await("two iced teas", () -> find(s, " $16.27") != null); // 14.40 + 13 %
        assertNotNull(find(s, "Tax: $1.87"));
        row(s, "Egg Salad Sandwich").findViewById(R.id.minusSign).performClick(); // already 1: stays
        settle();
        assertEquals("1", TestSupport.text(row(s, "Egg Salad Sandwich").findViewById(R.id.OrderQuantity)));
        assertNotNull(find(s, " $16.27"));
        row(s, "Iced Tea").findViewById(R.id.minusSign).performClick();
        // Iced Tea goes back to 1 and the sandwich line is removed, leaving 2.95.
        row(s, "Egg Salad Sandwich").findViewById(R.id.DeleteButton).performClick();
        // 5 % of 2.95 is 0.1475, shown as $0.15, so the total is 3.10.
        await("one iced tea", () -> find(s, " $3.10") != null); // under $4: the 5 % rate
        assertNotNull(find(s, "Tax: $0.15"));
        assertEquals("1", TestSupport.text(row(s, "Iced Tea").findViewById(R.id.OrderQuantity)));

        row(s, "Iced Tea").findViewById(R.id.DeleteButton).performClick();
        // Removing the last line closes the cart screen, and the stored cart for the location
        // becomes empty.
        assertTrue(screen.isFinishing());
        assertEquals(0, cart.countOrderNumber(401L));
    }

    /** J16: a coupon, then a gift card, from the customer's wallet, each changing the cart's totals. */
    @Test
    public void j16ApplyACouponThenAGiftCard() throws Exception {
        redeem("WELCOME10", DateUtils.getCurrentDateISO8601());
        redeem("GIFT25TO", DateUtils.getCurrentDateISO8601()); // the only gift card: once a run
        CartScreens.addPlain(401, 4002, "Egg Salad Sandwich", 8.50, -1);
        // The second add bumps the same line to two sandwiches: 17.00, plus 2.21 tax, gives 19.21.
        CartScreens.addPlain(401, 4002, "Egg Salad Sandwich", 8.50, -1);
        ShoppingCartActivity screen = CartScreens.openCart(CartScreens.openRestaurant(401, 4));
        View s = root(screen);
        assertNotNull(find(s, " $19.21"));

        tap(s, "Coupons");
        // The wallet dialog lists the gift card's $25.00 value.
        assertNotNull(find(CartScreens.dialog(), "$25.00"));
        tap(CartScreens.dialog(), "10% off your order");
        assertEquals("Coupon applied!", ShadowToast.getTextOfLatestToast());
        // 10 % of the taxed 19.21 is 1.921, shown as $1.92, so the total becomes 19.21 - 1.92 =
        // 17.29.
        await("the coupon's discount", () -> find(s, "Discount: $1.92") != null);
        assertNotNull(find(s, "$17.29"));

        // Once a coupon is applied, its name takes the place of the "Coupons" label, and tapping
        // it reopens the wallet.
        tap(s, "10% off your order");
        tap(CartScreens.dialog(), "Toronto gift card");
        assertEquals("Gift card applied!", ShadowToast.getTextOfLatestToast());
        // The 25.00 card covers the whole 19.21, so the discount stops at the total and the total
        // reads $0.00.
        await("the gift card's discount", () -> find(s, "Discount: $19.21") != null);
        assertNotNull(find(s, "$0.00"));
        assertNotNull(find(s, "Toronto gift card"));
    }

    /** The cart when the server answers 200 with no body: it opens without prices or coupons. */
    @Test
    public void cartWithoutTheServersReply() throws Exception {
        CartScreens.addPlain(401, 4002, "Egg Salad Sandwich", 8.50, -1);
        // Until the finally block, the server answers every request with status 200 and an empty
        // body.
        HttpServer reply = TestSupport.replying(200, "");
        try {
            // Background AsyncTask work queues on this executor and runs only when runAll is
            // called.
            PausedExecutorService background = new PausedExecutorService();
            ShadowPausedAsyncTask.overrideExecutor(background);
            ShoppingCartActivity screen = Robolectric.buildActivity(ShoppingCartActivity.class,
                    CartScreens.cartIntent(401, 4, null, null, 0)).setup().get();
            // Work that finishes can queue more work, so the loop alternates running it and idling
            // the main looper until none is left.
            while (background.runAll() > 0) {
                settle();
            }
            assertNotNull(find(root(screen), "Egg Salad Sandwich"));
        } finally {
            reply.stop(0);
            // Starts the server again so the tests that follow get their usual answers.
            TestSupport.startServer();
        }
    }

    /** Adds a code to the customer's wallet, as the coupons screen does, on the day given. */
    private void redeem(String code, String when) throws Exception {
        CouponInsertInputModel input = new CouponInsertInputModel();
        input.setCustomerID(customer);
        input.setCouponName(code);
        input.setCurrentDateTime(when);
        // The code is the failure message, so a refused redeem names which code failed; 201 is the
        // expected answer to a new wallet entry.
        assertEquals(code, 201, WebService.doHttpPostV2("https://api.example/API/v1/Promotions/Coupon",
                new Gson().toJson(input)).code());
    }

    /**
     * Opens the wallet from the cart and returns the newest dialog's view.
     */
    private static View coupons(View cart) throws Exception {
        tap(cart, "Coupons");
        return CartScreens.dialog();
    }

    /**
     * Taps a coupon in a freshly opened wallet, expects its error dialog with exactly this
     * message, and closes that dialog with OK.
     */
    private static void refused(View cart, String coupon, String why) throws Exception {
        tap(coupons(cart), coupon);
        assertEquals(why, TestSupport.text(CartScreens.dialog().findViewById(R.id.ErrorMessage)));
        tap(CartScreens.dialog(), "OK");
    }

    /** The coupon checks: minimum spend before tax, the restaurant restriction, expiry; a refused one changes nothing. */
    @Test
    public void couponChecksRefuseWithoutChangingTheTotal() throws Exception {
        redeem("WELCOME10", DateUtils.getCurrentDateISO8601());
        redeem("COFFEE20", DateUtils.getCurrentDateISO8601());
        // Redeemed as of a 2020 day, this code shows as expired in the wallet.
        redeem("SPRING2020", "2020-05-01T12:00:00");
        CartScreens.addPlain(102, 1003, "Blueberry Muffin", 3.25, -1);
        View s = root(CartScreens.showCart(CartScreens.cartIntent(102, 1, null, null, 0)));
        // 3.25 plus 5 % (0.1625, shown as 0.16) gives 3.41.
        assertNotNull(find(s, " $3.41")); // under $4: the 5 % rate

        // 3.25 before tax is under WELCOME10's $10.00 minimum.
        refused(s, "10% off your order",
                "You can not use this coupon because it only applicable to amount larger or equal to $10.00 before tax.");
        assertNotNull(find(row(coupons(s), "20% off at Maple Leaf Coffee on King St"), "Not Valid in this restaurant"));
        refused(s, "20% off at Maple Leaf Coffee on King St",
                "You can not use this coupon because it is not available in this restaurant");
        assertNotNull(find(row(coupons(s), "Spring special"), "Expired"));
        refused(s, "Spring special", "You can not use this coupon because its Expired");
        // After three refusals the button still reads "Coupons", the total is unchanged and the
        // discount line stays hidden.
        assertNotNull(find(s, "Coupons"));
        assertNotNull(find(s, " $3.41"));
        assertEquals(View.GONE, s.findViewById(R.id.discountText).getVisibility());
    }

    /** The wallet in the cart: usable codes first, then a used-up one, then those not for this restaurant, each in the wallet's order. */
    @Test
    public void couponsInTheirOrder() throws Exception {
        // A saved card lets the cart place the order, which uses up WELCOME10.
        AccountJobsTest.addCard((int) customer, "4111111111111111");
        redeem("WELCOME10", DateUtils.getCurrentDateISO8601());
        CartScreens.addPlain(401, 4002, "Egg Salad Sandwich", 8.50, -1);
        CartScreens.addPlain(401, 4002, "Egg Salad Sandwich", 8.50, -1);
        ShoppingCartActivity paid = CartScreens.showCart(CartScreens.cartIntent(401, 4, null, null, 0));
        tap(coupons(root(paid)), "10% off your order");
        // The order button only works once the card, shown by its last digits, has loaded.
        await("the card", () -> find(root(paid), "1111") != null && paid.findViewById(R.id.shoppingCartButton).hasOnClickListeners());
        // Switched on only around this order and always switched back in finally, so later tests
        // are unaffected.
        PaidOrders.paid(true);
        try {
            paid.findViewById(R.id.shoppingCartButton).performClick();
            tap(CartScreens.dialog(), "GO FOR IT");
            // The cart closes once the order is placed.
            await("the order with WELCOME10, its only redemption", paid::isFinishing);
        } finally {
            PaidOrders.paid(false);
        }

        for (String code : new String[]{"COFFEE20", "BURGER5", "GIFT25TO"}) {
            redeem(code, DateUtils.getCurrentDateISO8601());
        }
        CartScreens.addPlain(401, 4003, "Iced Tea", 2.95, -1);
        // A fresh cart for the same restaurant, holding an iced tea, opens the wallet again.
        List<String> shown = AccountJobsTest.texts(coupons(root(CartScreens.showCart(CartScreens.cartIntent(401, 4, null, null, 0)))));
        List<String> wallet = Arrays.asList("Toronto gift card", "10% off your order", "20% off at Maple Leaf Coffee on King St",
                "$5 off at Queen Street Burgers");
        // retainAll keeps the wallet's names in the order they were shown and drops every other
        // text, so the equality checks order as well as content.
        shown.retainAll(wallet);
        assertEquals(wallet, shown);
    }

    /** Happy hour in the cart: per dish and on the entire order, savings and totals; coupons during it. */
    @Test
    public void happyHourTotalsAndCoupons() throws Exception {
        redeem("WELCOME10", DateUtils.getCurrentDateISO8601());
        redeem("COFFEE20", DateUtils.getCurrentDateISO8601());

        // 4 muffins with their own happy-hour price, as the dish screen stores it: 13.00, 10.40 in happy hour
        for (int i = 0; i < 4; i++) {
            CartScreens.addPlain(101, 1003, "Blueberry Muffin", 3.25, 2.60);
        }
        // Location 101, brand 1: 20 % off individual products during a happy hour that started an
        // hour ago.
        View s = root(CartScreens.showCart(CartScreens.cartIntent(101, 1, "Individual Products", "P", 20)));
        assertNotNull(find(s, "$2.60"));
        // Savings are 13.00 - 10.40 = 2.60.
        assertNotNull(find(s, "Happy Hour Savings: $2.60"));
        assertNotNull(find(s, "Tax: $1.35")); // 10.40 at 13 %
        // 10.40 + 1.35 = 11.75.
        assertNotNull(find(s, " $11.75"));
        tap(s, "Coupons");
        tap(CartScreens.dialog(), "20% off at Maple Leaf Coffee on King St");
        // 20 % of 11.75 is 2.35, leaving 9.40.
        await("the coupon's discount", () -> find(s, "Coupon Discount: $2.35") != null);
        assertNotNull(find(s, "$9.40")); // the happy-hour total less the coupon, as the server charges it

        // 15 % off the entire order: 21.45 -> 18.23, with 13 % tax and 5 % service; WELCOME10 is not for happy hours
        CartScreens.addPlain(301, 3002, "Vegetable Pad Thai", 13.95, -1);
        CartScreens.addPlain(301, 3003, "Gyoza", 7.50, -1);
        // 13.95 + 7.50 = 21.45, and 15 % off is 3.2175, shown as $3.22, leaving 18.23.
        View e = root(CartScreens.showCart(CartScreens.cartIntent(301, 3, "Entire Order", "P", 15)));
        assertNotNull(find(e, "Happy Hour Savings: $3.22"));
        // 13 % of 18.23 is 2.3699, shown as $2.37, and 5 % service is 0.9115, shown as $0.91;
        // 18.23 + 2.37 + 0.91 = 21.51.
        assertNotNull(find(e, "Tax: $2.37"));
        assertNotNull(find(e, "Service: $0.91"));
        assertNotNull(find(e, " $21.51"));
        refused(e, "10% off your order", "This coupon is not applicable during happy hour");

        // $2 off the entire order: 12.95 -> 10.95
        CartScreens.addPlain(401, 4001, "Smoked Meat Sandwich", 12.95, -1);
        // A "D" type with 2 takes two dollars off: 12.95 - 2.00 = 10.95.
        View d = root(CartScreens.showCart(CartScreens.cartIntent(401, 4, "Entire Order", "D", 2)));
        assertNotNull(find(d, "Happy Hour Savings: $2.00"));
        // 10.95 plus 13 % tax (1.4235, shown as 1.42) gives 12.37, with no service charge at this
        // location.
        assertNotNull(find(d, " $12.37"));
    }
}
