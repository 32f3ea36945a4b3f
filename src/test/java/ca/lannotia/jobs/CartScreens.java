package ca.lannotia.jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Callable;

import ca.lannotia.ChooseOrderActivity;
import ca.lannotia.Library.ShoppingCart;
import ca.lannotia.R;
import ca.lannotia.ShoppingCartActivity;
import ca.lannotia.TestSupport;
import ca.lannotia.model.HappyHourModel;
import ca.lannotia.model.VariantAndSubVariantListModel;

/** Finding and tapping views of the ordering screens by their texts, as a user reads them. */
final class CartScreens {

    private CartScreens() {
    }

    /** Runs what is due on the main looper, frames included. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void await(String what, Callable<Boolean> condition) throws Exception {
        TestSupport.await(what, () -> {
            settle();
            return condition.call();
        });
    }

    /** The shown TextView whose text is exactly this, or null. */
    static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Waits for the text to show, then taps it (or the nearest row around it that takes taps). */
    static void tap(View root, String text) throws Exception {
        await("\"" + text + "\" to show", () -> find(root, text) != null);
        View view = find(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            view = parent;
        }
        view.performClick();
        settle();
    }

    /** The list row (a RecyclerView's child) that shows the text. */
    static View row(View root, String text) throws Exception {
        await("\"" + text + "\" to show", () -> find(root, text) != null);
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** A dish without options in the cart, as OrderItemDetailActivity writes it (happy-hour price, or -1 for none). */
    static void addPlain(long locationId, long productId, String name, double price, double happyHourPrice) {
        HashMap<Long, VariantAndSubVariantListModel> plain = new HashMap<>();
        VariantAndSubVariantListModel none = new VariantAndSubVariantListModel();
        none.setProductId(productId);
        none.setVariantId(0L);
        none.setSubVariantId(0L);
        plain.put(0L, none);
        new ShoppingCart(RuntimeEnvironment.getApplication())
                .WriteShoppingCartToDataBase(plain, "none", locationId, name, price, productId, false, happyHourPrice);
    }

    /** Opens a restaurant's screen as the lists do (location and brand id), on its Menu tab. */
    static ChooseOrderActivity openRestaurant(long locationId, long brandId) throws Exception {
        Intent intent = new Intent().putExtra("MerchantID", locationId).putExtra("MerchantBrandID", brandId);
        ChooseOrderActivity restaurant = Robolectric.buildActivity(ChooseOrderActivity.class, intent).setup().get();
        TextView name = restaurant.findViewById(R.id.MerchantName);
        await("the restaurant's details", () -> name.getText().length() > 0);
        return restaurant;
    }

    /** Taps the restaurant's cart icon and shows the cart it opens, once its prices have come. */
    static ShoppingCartActivity openCart(ChooseOrderActivity restaurant) throws Exception {
        restaurant.findViewById(R.id.shoppingCartImage).performClick();
        ShadowActivity.IntentForResult started = shadowOf(restaurant).getNextStartedActivityForResult();
        assertNotNull("the cart did not open", started);
        return showCart(started.intent);
    }

    /** The cart as a restaurant's screen opens it; a happy hour (applies to, P percent or D dollars off) runs from an hour ago. */
    static Intent cartIntent(long locationId, long brandId, String appliesTo, String type, double off) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class)
                .putExtra("MerchantId", locationId).putExtra("MerchantBrandID", brandId)
                .putExtra("MerchantName", "Restaurant " + locationId).putExtra("MerchantAddress", "Toronto");
        ArrayList<HappyHourModel> schedule = null;
        if (appliesTo != null) {
            HappyHourModel now = new HappyHourModel();
            SimpleDateFormat clock = new SimpleDateFormat("HH:mm:ss", Locale.US);
            now.setStartTime(clock.format(new Date(System.currentTimeMillis() - 3600000)));
            now.setEndTime(clock.format(new Date(System.currentTimeMillis() + 3600000)));
            now.setAppliesTo(appliesTo);
            now.setDiscountType(type);
            now.setDiscountPercent(type.equals("P") ? off : 0);
            now.setDiscountDollars(type.equals("D") ? off : 0);
            schedule = new ArrayList<>(Collections.singletonList(now));
        }
        Bundle extras = new Bundle();
        extras.putSerializable("happyhourschedule", schedule);
        return intent.putExtras(extras).putExtra("isHappyHour", schedule != null);
    }

    static ShoppingCartActivity showCart(Intent intent) throws Exception {
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, intent).setup().get();
        await("the cart's prices", () -> find(root(cart), "Coupons") != null && !ShadowDialog.getLatestDialog().isShowing());
        return cart;
    }

    /** On the restaurant's Menu tab: opens the category and taps the dish; returns what the menu starts. */
    static ShadowActivity.IntentForResult tapDish(ChooseOrderActivity restaurant, String category, String dish) throws Exception {
        if (category != null) {
            tap(root(restaurant), category);
        }
        tap(root(restaurant), dish);
        await(dish + " to open", () -> shadowOf(restaurant).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(restaurant).getNextStartedActivityForResult();
        assertNotNull(started);
        return started;
    }
}
