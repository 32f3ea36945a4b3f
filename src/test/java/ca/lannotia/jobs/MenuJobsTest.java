package ca.lannotia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ca.lannotia.ChooseOrderActivity;
import ca.lannotia.Library.ShoppingCart;
import ca.lannotia.MainActivity;
import ca.lannotia.OrderItemDetailActivity;
import ca.lannotia.R;
import ca.lannotia.TestSupport;
import ca.lannotia.VariantChoiceActivity;
import ca.lannotia.fragment.MenuItemFragment;
import ca.lannotia.utils.ErrorDialog;

/** J11, J12: a restaurant's menu and its trending dishes; how the menu shows a happy hour. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    @After
    public void tearDown() {
        Screens.tearDown();
    }

    /** J11: the restaurant's header, its categories and products; a dish with options opens their choice. */
    @Test
    public void restaurantMenu() throws Exception {
        ChooseOrderActivity menu = unionStationDeli("Ida");
        TextView name = (TextView) menu.findViewById(R.id.MerchantName);
        TestSupport.await("the restaurant", () -> TestSupport.text(name).equals("Union Station Deli"));
        assertTrue(TestSupport.text((TextView) menu.findViewById(R.id.MerchantAddress)).startsWith("65 Front St W"));
        assertEquals("00:00 to 23:59", TestSupport.text((TextView) menu.findViewById(R.id.MerchantHour)));
        menu.findViewById(R.id.shoppingCartImage).performClick(); // the cart is empty: nothing opens
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        RecyclerView list = categories(menu);
        Screens.row(list, R.id.menu_item_category_text, "Drinks");
        Screens.row(list, R.id.menu_item_category_text, "Sandwiches").performClick();
        View dish = Screens.row(list, R.id.menu_item_text, "Smoked Meat Sandwich");
        assertEquals("$12.95", Screens.text(dish, R.id.menu_item_price));
        assertEquals("$8.50", Screens.text(Screens.row(list, R.id.menu_item_text, "Egg Salad Sandwich"), R.id.menu_item_price));
        dish.performClick();
        Intent options = Screens.started(VariantChoiceActivity.class);
        assertEquals(4001, options.getLongExtra("ProductId", 0));
        assertTrue(options.getStringExtra("VariantJson").contains("VariantId"));
    }

    /** J11: a dish without options tapped, then the screen left before its lookup returns: nothing opens, nothing breaks. */
    @Test
    public void leavingBeforeADishOpens() throws Exception {
        TestSupport.signIn("Lee");
        ActivityController<ChooseOrderActivity> screen = Robolectric.buildActivity(ChooseOrderActivity.class,
                new Intent().putExtra("MerchantID", 401L).putExtra("MerchantBrandID", 4L)).setup();
        RecyclerView list = categories(screen.get());
        Screens.row(list, R.id.menu_item_category_text, "Sandwiches").performClick();
        Screens.row(list, R.id.menu_item_text, "Egg Salad Sandwich").performClick();
        screen.pause().stop().destroy();
        backgroundWorkDone();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A restaurant the server does not know (its reply has no result): the screen closes. */
    @Test
    public void anUnknownRestaurantCloses() throws Exception {
        TestSupport.signIn("Ned");
        ChooseOrderActivity screen = Screens.start(ChooseOrderActivity.class,
                new Intent().putExtra("MerchantID", 999L).putExtra("MerchantBrandID", 9L));
        TestSupport.await("the screen to close", screen::isFinishing);
    }

    /** The menu list's load failing (the server out of reach): the error shows; the list made again loads it again. */
    @Test
    public void aFailedMenuLoadShowsTheErrorAndLoadsAgain() throws Exception {
        TestSupport.signIn("Uma");
        ChooseOrderActivity restaurant = CartScreens.openRestaurant(401, 4);
        String server = System.getProperty("lannotia.server");
        serverOutOfReach();
        ReflectionHelpers.setStaticField(ErrorDialog.class, "isShow", false); // no other test's dialog in the way
        MenuItemFragment menu = MenuItemFragment.newInstance("Menu");
        FragmentManager screens = restaurant.getSupportFragmentManager();
        screens.beginTransaction().add(android.R.id.content, menu).commitNow();
        TestSupport.await("the error", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        System.setProperty("lannotia.server", server);
        screens.beginTransaction().detach(menu).commitNow();
        screens.beginTransaction().attach(menu).commitNow();
        ExpandableListView list = menu.getView().findViewById(R.id.ExpandableList);
        TestSupport.await("the menu", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
    }

    /** J12: the restaurant's trending dishes with their prices; a dish without options opens its page. */
    @Test
    public void restaurantTrendingDishes() throws Exception {
        RecyclerView list = trendingDishes(unionStationDeli("Jo"));
        assertEquals(3, list.getAdapter().getItemCount());
        View dish = Screens.row(list, R.id.itemName, "Egg Salad Sandwich");
        assertEquals("$8.50", Screens.text(dish, R.id.price));
        dish.findViewById(R.id.itemLayout).performClick();
        Intent page = Screens.started(OrderItemDetailActivity.class);
        assertEquals(401, page.getLongExtra("MerchantID", 0));
        assertTrue(page.getBooleanExtra("isFromTrendingMerchant", false));
    }

    /** A trending dish's options that fail to load (the server out of reach): "Add to cart" adds nothing. */
    @Test
    public void trendingDishWhoseOptionsFailToLoad() throws Exception {
        RecyclerView list = trendingDishes(unionStationDeli("Rae"));
        Screens.row(list, R.id.itemName, "Smoked Meat Sandwich").findViewById(R.id.itemLayout).performClick();
        Intent options = Screens.started(VariantChoiceActivity.class);
        serverOutOfReach();
        VariantChoiceActivity choice = Screens.start(VariantChoiceActivity.class, options);
        backgroundWorkDone();
        choice.findViewById(R.id.AddtoCartButton).performClick();
        assertEquals(0, new ShoppingCart(RuntimeEnvironment.getApplication()).countOrderNumber(401L));
    }

    /**
     * A happy hour on: on select products, the banner and deal, the discounted price beside the struck-through one, and
     * marked categories; on the entire order, the deal only, and product prices as they are.
     */
    @Test
    public void menuShowsTheHappyHour() throws Exception {
        Screens.localTime(15, 30);
        TestSupport.signIn("Kim");
        Screens.locateAt(Screens.TORONTO_LAT, Screens.TORONTO_LNG);
        MainActivity home = Screens.home();

        ChooseOrderActivity king = Screens.openRestaurant(home, "100 King St W");
        RecyclerView list = categories(king);
        assertEquals(View.VISIBLE, king.findViewById(R.id.happyhourLayout).getVisibility());
        assertTrue(text(king, R.id.happyHourCountDownTimer).matches("[0-9]{2}:[0-9]{2}"));
        assertTrue(text(king, R.id.HappyHourEndText).startsWith("Hurry, this deal ends at 5:00 "));
        assertEquals("Get discounts off select products", text(king, R.id.HappyHourDetail));
        View coffee = Screens.row(list, R.id.menu_item_category_text, "Coffee");
        assertEquals(View.VISIBLE, coffee.findViewById(R.id.happyhouricon).getVisibility());
        coffee.performClick();
        View latte = Screens.row(list, R.id.menu_item_text, "Latte");
        assertEquals("$3.60", Screens.text(latte, R.id.happyhour_item_price));
        assertTrue(struck(latte));
        View drip = Screens.row(list, R.id.menu_item_text, "Drip Coffee");
        assertEquals(View.GONE, drip.findViewById(R.id.happyhour_item_price).getVisibility());
        assertEquals(false, struck(drip));

        ChooseOrderActivity harbour = Screens.openRestaurant(home, "25 Queens Quay E");
        list = categories(harbour);
        assertEquals("Get 15% off you entire order.", text(harbour, R.id.HappyHourDetail)
                + text(harbour, R.id.HappyHourDetailPrice) + text(harbour, R.id.HappyHourDetailEnd));
        View noodles = Screens.row(list, R.id.menu_item_category_text, "Noodles");
        assertEquals(View.GONE, noodles.findViewById(R.id.happyhouricon).getVisibility());
        noodles.performClick();
        View ramen = Screens.row(list, R.id.menu_item_text, "Tonkotsu Ramen");
        assertEquals(View.GONE, ramen.findViewById(R.id.happyhour_item_price).getVisibility());
        assertEquals(false, struck(ramen));
    }

    /** The happy hour's countdown ends on the open menu: the happy-hour prices go with it. */
    @Test
    public void theMenuDropsTheHappyHourWhenItEnds() throws Exception {
        Screens.localTime(16, 58);
        TestSupport.signIn("Max");
        Screens.locateAt(Screens.TORONTO_LAT, Screens.TORONTO_LNG);
        ChooseOrderActivity king = Screens.openRestaurant(Screens.home(), "100 King St W");
        assertTrue(struck(latte(king)));

        Screens.localTime(17, 5);
        ShadowLooper.idleMainLooper(125, TimeUnit.SECONDS);
        View latte = latte(king);
        assertEquals(View.GONE, latte.findViewById(R.id.happyhour_item_price).getVisibility());
        assertEquals(false, struck(latte));
    }

    private static View latte(ChooseOrderActivity king) throws Exception {
        RecyclerView list = categories(king);
        Screens.row(list, R.id.menu_item_category_text, "Coffee").performClick();
        return Screens.row(list, R.id.menu_item_text, "Latte");
    }

    /** The app's requests go to a closed port of this machine (TestSupport's, for the SDKs). */
    private static void serverOutOfReach() {
        System.setProperty("lannotia.server", "http://localhost:" + System.getProperty("https.proxyPort"));
    }

    /** The AsyncTasks started so far have done their background part (they run one after another); what they posted runs. */
    private static void backgroundWorkDone() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
    }

    /** Union Station Deli (no happy hours), opened from the nearby list of a signed-in customer in Toronto. */
    private static ChooseOrderActivity unionStationDeli(String customer) throws Exception {
        Screens.introAlreadyShown();
        TestSupport.signIn(customer);
        Screens.locateAt(Screens.TORONTO_LAT, Screens.TORONTO_LNG);
        return Screens.openRestaurant(Screens.home(), "65 Front St W");
    }

    private static RecyclerView trendingDishes(ChooseOrderActivity menu) throws Exception {
        ((TabLayout) menu.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView list = (RecyclerView) menu.findViewById(R.id.trendingList);
        TestSupport.await("the trending dishes", () -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    private static RecyclerView categories(ChooseOrderActivity menu) throws Exception {
        RecyclerView list = (RecyclerView) menu.findViewById(R.id.ExpandableRecyclerView);
        TestSupport.await("the menu", () -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    private static String text(ChooseOrderActivity menu, int id) {
        return TestSupport.text((TextView) menu.findViewById(id));
    }

    private static boolean struck(View dish) {
        return (((TextView) dish.findViewById(R.id.menu_item_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }
}
