/*
 * Tests the customer's screens after checkout under Robolectric against the test server. Most
 * tests place paid orders at the deli through PaidOrders, then open past orders, current orders,
 * an order's status or its summary and check the texts and indicators shown. Helpers build cart
 * lines, store a card before placing an order, shift the server's clock to move orders through
 * their stages, run the status screen's timer task directly and read which indicators are lit. The
 * clock shift is static state shared by all tests, so it is set back after each one. Some tests
 * hold AsyncTask work in a PausedExecutorService so a screen can be destroyed before that work
 * runs.
 */
package ca.lannotia.jobs;

import static ca.lannotia.TestSupport.await;
import static ca.lannotia.TestSupport.text;
import static ca.lannotia.jobs.AccountJobsTest.addCard;
import static ca.lannotia.jobs.AccountJobsTest.customer;
import static ca.lannotia.jobs.AccountJobsTest.fromMenu;
import static ca.lannotia.jobs.AccountJobsTest.home;
import static ca.lannotia.jobs.AccountJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import ca.lannotia.MainActivity;
import ca.lannotia.OrderListActivity;
import ca.lannotia.OrderStatusActivity;
import ca.lannotia.OrderSummaryActivity;
import ca.lannotia.PastOrderActivity;
import ca.lannotia.R;
import ca.lannotia.ShoppingCartActivity;
import ca.lannotia.TestSupport;
import ca.lannotia.Library.MerchantLogos;
import ca.lannotia.Library.ShoppingCart;
import ca.lannotia.model.CreditcardResultModel;
import ca.lannotia.model.OrderStatusIndicationResponseModel;
import ca.lannotia.model.OrderSummaryModel;
import ca.lannotia.model.OrderSummaryModelWrapper;
import ca.lannotia.requests.CheckOutRequests;
import ca.lannotia.requests.GetCreditCardsListRequest;
import server.PaidOrders;

/** The order jobs after checkout: past orders and reorder, current orders, tracking an order, an order's items. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // tall enough for every row of the lists
public class OrderJobsTest {

    /**
     * The cart checks read lines back under this merchant id, so it has to be the id that order()
     * places orders with.
     */
    static final long DELI = 401; // Union Station Deli, open all day

    /**
     * Runs after every test, so a clock shift made by one test cannot move the orders of the next.
     */
    @After
    public void clockBack() {
        PaidOrders.shiftClock(0);
    }

    /** A cart line as the cart hands it to checkout: product, quantity, then variant and sub-variant ids. */
    static OrderSummaryModelWrapper line(int orderId, long product, int quantity, long... variant) {
        OrderSummaryModelWrapper line = new OrderSummaryModelWrapper();
        line.setorderId(orderId);
        line.setProductId(product);
        line.setQuantity(quantity);
        ArrayList<OrderSummaryModel> choices = new ArrayList<>();
        // Ids are read two at a time: line(1, 4001, 1, 10, 27) gives one choice with variant 10
        // and sub-variant 27, and no ids gives an empty list; an odd count fails with
        // ArrayIndexOutOfBoundsException on the last pair.
        for (int i = 0; i < variant.length; i += 2) {
            OrderSummaryModel choice = new OrderSummaryModel();
            choice.setVariantId(variant[i]);
            choice.setSubVariantId(variant[i + 1]);
            choices.add(choice);
        }
        // Every line gets a list, an empty one for a dish without options.
        line.setOrderSummaryList(choices);
        return line;
    }

    /** A paid order at the deli: a smoked meat sandwich on a Kaiser bun and two egg salad sandwiches. */
    static CreditcardResultModel order(int customer, String special) {
        // A card is stored first and the first card in the customer's list pays, so get(0) needs
        // at least one stored card.
        addCard(customer, "4111111111111111");
        int card = new GetCreditCardsListRequest().getCardsList(customer).getResult().getDtDetails().get(0).getCardDetailId();
        HashMap<Integer, OrderSummaryModelWrapper> cart = new HashMap<>();
        // Keys match each line's orderId: product 4001 once with the variant pair 10/27, product
        // 4002 twice with no choices.
        cart.put(1, line(1, 4001, 1, 10, 27));
        cart.put(2, line(2, 4002, 2));
        CheckOutRequests checkout = PaidOrders.place(RuntimeEnvironment.getApplication(), cart, customer, DELI, card, special);
        // A failed checkout stops the test here, so callers can use the returned order details
        // without checking.
        assertTrue(checkout.isOrderSuccess());
        return checkout.getResponse().getOrderDetails();
    }

    /** The clock shift of this many minutes, in ms. */
    static long minutes(double m) {
        // For example, minutes(2.5) gives 150000; the cast drops any fraction of a millisecond.
        return (long) (m * 60000);
    }

    /**
     * Returns the resource id the indicator's drawable was created from, or 0 when the ImageView
     * shows no drawable.
     */
    static int lit(View row, int indicator) {
        Drawable shown = ((ImageView) row.findViewById(indicator)).getDrawable();
        return shown == null ? 0 : shadowOf(shown).getCreatedFromResId();
    }

    /** The three indicators of a row or screen: 1 where lit. */
    static List<Integer> indicators(View view) {
        List<Integer> on = new ArrayList<>();
        // Order placed, being prepared, ready for pickup, in that order, so [1, 1, 0] means the
        // first two are lit.
        for (int id : new int[]{R.id.order_placed_indicator, R.id.order_being_prepare_indicator, R.id.order_ready_to_pick_up_indicator}) {
            // Only the success drawable counts as lit; any other drawable or none gives 0.
            on.add(lit(view, id) == R.drawable.loader_success ? 1 : 0);
        }
        return on;
    }

    // J22
    @Test
    public void pastOrderIsShownAndReordered() throws Exception {
        int me = customer("Robin");
        order(me, "no pickles");
        // Emptied so that the later count of two deli lines comes from the reorder alone.
        new ShoppingCart(RuntimeEnvironment.getApplication()).cleanShoppingCart();

        PastOrderActivity screen = fromMenu(PastOrderActivity.class, R.id.action_past_orders);
        RecyclerView list = screen.findViewById(R.id.PastorderList);
        await("the past order", () -> list.getChildCount() == 1);
        List<String> card = texts(list.getChildAt(0));
        // The message lists the texts found, so a failure shows what the card held instead.
        assertTrue(card.toString(), card.containsAll(Arrays.asList("Union Station Deli", "65 Front St W", "$34.41",
                "Special Request: no pickles", "Smoked Meat Sandwich", "1", "Bread", "Kaiser ", "Egg Salad Sandwich", "2")));

        list.getChildAt(0).findViewById(R.id.reOrder).performClick();
        // The cart starts only after the reorder's work, so this waits by peeking without taking
        // the intent.
        await("the cart to open", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent reorder = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShoppingCartActivity.class.getName(), reorder.getComponent().getClassName());
        assertEquals("no pickles", reorder.getStringExtra("SpecialRequest"));
        // Built from the reorder intent, so the cart screen gets the special request extra checked
        // above.
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, reorder).setup().get();
        await("the reordered dishes", () -> texts(cart.findViewById(R.id.ShoppingCartItems))
                .containsAll(Arrays.asList("Smoked Meat Sandwich", "Egg Salad Sandwich")));
        // Two cart lines at the deli, one for each dish of the order.
        assertEquals(2, new ShoppingCart(cart).getOrderFromShoppingCart(DELI).size());
    }

    /** Opens the first order of a current-orders list (the home tab's or OrderListActivity's) as a tap does. */
    static ActivityController<OrderStatusActivity> openStatus(Activity host, int orders) throws Exception {
        ListView list = host.findViewById(R.id.OrderStatusList);
        await("the current orders", () -> list.getAdapter() != null && list.getAdapter().getCount() == orders);
        // The row view comes from the adapter itself and goes to performItemClick, as a tap would,
        // with position and id 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        await("the order's status", () -> shadowOf(host).peekNextStartedActivity() != null);
        // Taking the intent, not peeking, removes it so later checks on the host do not see it
        // again.
        Intent status = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderStatusActivity.class.getName(), status.getComponent().getClassName());
        // setup() creates, starts and resumes the screen, which starts its status timer; callers
        // destroy it to stop that.
        return Robolectric.buildActivity(OrderStatusActivity.class, status).setup();
    }

    /** What the screen's timer does every minute: asks the server for the order's status. */
    static void poll(OrderStatusActivity screen) throws Exception {
        // The private field is found by name, so it must keep this name; run() then executes on
        // the test thread at once instead of waiting for the timer.
        Field task = OrderStatusActivity.class.getDeclaredField("timerTask");
        task.setAccessible(true);
        ((TimerTask) task.get(screen)).run();
    }

    // Reorder tapped, then the past orders left before the dishes are in the cart: they are, and no cart opens
    @Test
    public void reorderThenLeave() throws Exception {
        int me = customer("Noel");
        order(me, "");
        new ShoppingCart(RuntimeEnvironment.getApplication()).cleanShoppingCart();
        MainActivity main = home();
        shadowOf(main).clickMenuItem(R.id.action_past_orders);
        // Built from the intent the menu item started, as the app would open it.
        ActivityController<PastOrderActivity> screen = Robolectric.buildActivity(PastOrderActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView list = screen.get().findViewById(R.id.PastorderList);
        await("the past order", () -> list.getChildCount() == 1);

        // AsyncTasks now queue in this executor and nothing of them runs until runAll(), so the
        // screen is destroyed before the reorder's background part.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        list.getChildAt(0).findViewById(R.id.reOrder).performClick();
        screen.pause().stop().destroy();
        // runAll() does the background work, then idling the main looper delivers its results to
        // the destroyed screen.
        background.runAll();
        ShadowLooper.idleMainLooper();
        // The dishes are in the cart even though the screen went away, yet no cart screen was
        // started.
        assertEquals(2, new ShoppingCart(RuntimeEnvironment.getApplication()).getOrderFromShoppingCart(DELI).size());
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    // J23
    @Test
    public void currentOrderIsOnTheHomeScreen() throws Exception {
        int me = customer("Sam");
        CreditcardResultModel placed = order(me, "");
        MainActivity main = home();
        ListView list = main.findViewById(R.id.OrderStatusList);
        await("the current order", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The row shows only the restaurant's name and the status text.
        assertEquals(Arrays.asList("Union Station Deli", "Order placed"), texts(list.getAdapter().getView(0, null, list)));

        ActivityController<OrderStatusActivity> status = openStatus(main, 1);
        // The status screen receives the order id as an int extra named "OrderId".
        assertEquals(placed.getOrderID(), status.getIntent().getIntExtra("OrderId", 0));
        assertEquals("Order #" + placed.getOrderID() + " Summary", text(status.get().findViewById(R.id.OrderSummaryButton)));
        status.destroy(); // stops its status timer
    }

    // J24
    @Test
    public void orderStatusMovesAsTheKitchenWorks() throws Exception {
        int me = customer("Alex");
        CreditcardResultModel placed = order(me, "");
        // Opened from OrderListActivity's list rather than the home tab, with one current order.
        ActivityController<OrderStatusActivity> screen = openStatus(Robolectric.buildActivity(OrderListActivity.class).setup().get(), 1);
        View view = screen.get().getWindow().getDecorView();
        assertEquals("65 Front St W,Toronto", text(view.findViewById(R.id.MerchantAddress)));
        // Just placed: only the first indicator is lit.
        assertEquals(Arrays.asList(1, 0, 0), indicators(view));

        PaidOrders.shiftClock(minutes(placed.getWaitingTime() - 2)); // ready in 1 to 2 minutes
        // Polling directly asks the server now instead of waiting a minute for the timer.
        poll(screen.get());
        await("being prepared", () -> indicators(view).equals(Arrays.asList(1, 1, 0)));

        // One minute past the waiting time, the order is ready for pickup.
        PaidOrders.shiftClock(minutes(placed.getWaitingTime() + 1));
        poll(screen.get());
        await("ready for pickup", () -> indicators(view).equals(Arrays.asList(1, 1, 1)));
        screen.destroy();
    }

    // J25
    @Test
    public void orderSummaryListsTheItems() throws Exception {
        int me = customer("Kim");
        CreditcardResultModel placed = order(me, "");
        ActivityController<OrderStatusActivity> status = openStatus(Robolectric.buildActivity(OrderListActivity.class).setup().get(), 1);
        status.get().findViewById(R.id.OrderSummaryButton).performClick();
        // The started intent stays recorded on the shadow after destroy, so it can still be read
        // below.
        status.destroy();
        Intent next = shadowOf(status.get()).getNextStartedActivity();
        assertEquals(OrderSummaryActivity.class.getName(), next.getComponent().getClassName());

        OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class, next).setup().get();
        View items = summary.findViewById(R.id.OrderItemList);
        await("the order's items", () -> texts(items).size() > 0);
        // The sandwich's variant and choice appear after its quantity; the trailing space in
        // "Kaiser " is part of the shown text.
        assertEquals(Arrays.asList("Smoked Meat Sandwich", "1", "Bread", "Kaiser ", "Egg Salad Sandwich", "2"), texts(items));
        assertEquals(placed.getMerchantAddress(), text(summary.findViewById(R.id.MerchantAddress)));
    }

    // An order's items when the server's reply lists no order: the screen stays, empty
    @Test
    public void orderSummaryOfNoOrder() throws Exception {
        TestSupport.startServer();
        // A server that gives this fixed reply to requests, with an empty LastOrder list.
        HttpServer reply = TestSupport.replying(200, "{\"isError\":false,\"Result\":{\"LastOrder\":[]}}");
        try {
            PausedExecutorService background = new PausedExecutorService();
            ShadowPausedAsyncTask.overrideExecutor(background);
            OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class,
                    new Intent().putExtra("OrderId", 1001).putExtra("MerchantName", "Union Station Deli")).setup().get();
            // The summary's background request runs only here, after the screen has been set up.
            background.runAll();
            ShadowLooper.idleMainLooper();
            // No order in the reply leaves the list with no rows.
            assertEquals(0, ((ViewGroup) summary.findViewById(R.id.OrderItemList)).getChildCount());
        } finally {
            // The fixed-reply server is stopped and the usual one started again, so later tests
            // reach the normal server.
            reply.stop(0);
            TestSupport.startServer();
        }
    }

    // The indicators of the current orders: lit by the status text, also in a row recycled from another order
    @Test
    public void statusIndicators() throws Exception {
        int me = customer("Lee");
        CreditcardResultModel first = order(me, "");
        order(me, "");
        order(me, ""); // each waits in the queue for the one before
        // With the orders queued, one minute past the first's waiting time makes the first ready
        // and the second being prepared.
        PaidOrders.shiftClock(minutes(first.getWaitingTime() + 1)); // the first ready, the second being prepared

        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.OrderStatusList);
        await("three current orders", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Index matches adapter position: position 0 is the newest order, still placed.
        String[] status = {"Order placed", "Being prepared", "Ready for Pickup!"}; // newest first
        View row = null;
        // Goes from the oldest row to the newest while reusing one row, so lit indicators must be
        // turned off again: i = 2 lights all three, then i = 1 must show [1, 1, 0] and i = 0 [1,
        // 0, 0].
        for (int i = 2; i >= 0; i--) {
            row = list.getAdapter().getView(i, row, list); // the same row, shown again for the next order
            assertEquals(status[i], text(row.findViewById(R.id.OrderStatus)));
            assertEquals(Arrays.asList(1, i > 0 ? 1 : 0, i > 1 ? 1 : 0), indicators(row));
        }
    }

    // The current orders' pictures, as the nearby list keeps them: a banner still comes when memory is collected meanwhile,
    // and a row shown again for a restaurant with none keeps none of the one before, loaded or still loading
    @Test
    public void currentOrderPictures() throws Exception {
        customer("Noor");
        String images = System.getProperty("lannotia.server") + "/images/";
        // Logo and banner addresses are stored for the deli only; the noodle bar has none.
        new MerchantLogos(RuntimeEnvironment.getApplication()).WriteMerchantLogo("Union Station Deli",
                images + "deli-logo.png", images + "deli-banner-1.png");
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // Waits for the empty list first, so the binding below is not replaced by a server reply.
        await("no current orders", () -> texts(screen.getWindow().getDecorView()).contains("You have no current orders."));
        // Binds the two orders directly, without any server reply.
        screen.BindDatatoView(Arrays.asList(current("Union Station Deli"), current("Harbour Noodle Bar")));
        ListAdapter orders = ((ListView) screen.findViewById(R.id.OrderStatusList)).getAdapter();

        // The first deli row is reused at once for the noodle bar while the deli's pictures are
        // still loading.
        View row = orders.getView(0, null, null);
        orders.getView(1, row, null); // the noodle bar's, before the deli's pictures came
        View other = orders.getView(0, null, null);
        // Collects memory while the pictures load; the deli's banner must still arrive on the
        // fresh row.
        System.gc();
        await("the deli's pictures", () -> {
            // Each check lets 250 ms of main-looper work run, so the image loads can deliver their
            // results.
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            return other.findViewById(R.id.backgroundimage).getBackground() != null
                    && ((ImageView) other.findViewById(R.id.merchantLogo)).getDrawable() != null;
        });
        // Both the row reused before loading ended and the loaded deli row reused now must show no
        // picture for the noodle bar.
        for (View noodles : new View[]{row, orders.getView(1, other, null)}) {
            assertNull(noodles.findViewById(R.id.backgroundimage).getBackground());
            assertNull(((ImageView) noodles.findViewById(R.id.merchantLogo)).getDrawable());
        }
    }

    static OrderStatusIndicationResponseModel.OrderIndicator current(String merchant) {
        // The inner class needs an outer instance; only the merchant name is set, which is all the
        // picture test reads.
        OrderStatusIndicationResponseModel.OrderIndicator order = new OrderStatusIndicationResponseModel().new OrderIndicator();
        order.setMerchantName(merchant);
        return order;
    }

    // Nothing yet: a new customer's past and current orders
    @Test
    public void noOrdersYet() throws Exception {
        // A new customer with no orders: both screens must show their empty messages.
        customer("Dana");
        PastOrderActivity past = fromMenu(PastOrderActivity.class, R.id.action_past_orders);
        await("no past orders", () -> texts(past.getWindow().getDecorView()).contains("No past orders yet."));
        OrderListActivity current = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        await("no current orders", () -> texts(current.getWindow().getDecorView()).contains("You have no current orders."));
    }
}
