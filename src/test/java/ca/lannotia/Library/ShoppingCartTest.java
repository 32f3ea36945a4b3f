/*
 * Checks ShoppingCart against its Realm store under Robolectric. Each test starts from an emptied
 * cart, adds lines through WriteShoppingCartToDataBase and reads them back per restaurant. One
 * test checks when repeat adds merge into a line and how units are counted; the other checks how
 * order ids are handed out and reset, and the order a line's options come back in.
 */
package ca.lannotia.Library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;

import ca.lannotia.model.ShoppingCartDetailModel;
import ca.lannotia.model.ShoppingCartOrderModel;
import ca.lannotia.model.VariantAndSubVariantListModel;
import io.realm.RealmResults;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {

    private ShoppingCart cart;

    /**
     * Emptying the cart first keeps lines left by an earlier test from changing counts and order
     * ids.
     */
    @Before
    public void emptyCart() {
        cart = new ShoppingCart(RuntimeEnvironment.getApplication());
        cart.cleanShoppingCart();
    }

    /**
     * Builds the option map from flat variant and sub-variant pairs: choices(1, 3, 2, 5) gives
     * variant 1 with sub-variant 3 and variant 2 with sub-variant 5, each named "s" plus its
     * sub-variant id. Keys are sub-variant ids, so pairs sharing one overwrite each other, and an
     * odd argument count throws.
     */
    private static HashMap<Long, VariantAndSubVariantListModel> choices(long... variantAndSubVariant) {
        HashMap<Long, VariantAndSubVariantListModel> map = new HashMap<>();
        for (int i = 0; i < variantAndSubVariant.length; i += 2) {
            VariantAndSubVariantListModel m = new VariantAndSubVariantListModel();
            m.setVariantId(variantAndSubVariant[i]);
            m.setSubVariantId(variantAndSubVariant[i + 1]);
            m.setSubVariantName("s" + variantAndSubVariant[i + 1]);
            map.put(variantAndSubVariant[i + 1], m);
        }
        return map;
    }

    /**
     * The order ids of one restaurant's lines, in the order the cart returns them.
     */
    private int[] ids(long location) {
        RealmResults<ShoppingCartOrderModel> lines = cart.getOrderFromShoppingCart(location);
        int[] ids = new int[lines.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = lines.get(i).getorderId();
        }
        return ids;
    }

    @Test
    public void plainAddsBumpTheirLineAtTheSameRestaurantAndDishesWithOptionsMakeNewLines() {
        // The same plain dish added twice at 401 merges into one line of quantity 2; the add at
        // 102 stays a line of its own.
        cart.WriteShoppingCartToDataBase(choices(0, 0), "none", 401L, "Iced Tea", 2.95, 4003, false, -1);
        cart.WriteShoppingCartToDataBase(choices(0, 0), "none", 401L, "Iced Tea", 2.95, 4003, false, -1);
        cart.WriteShoppingCartToDataBase(choices(0, 0), "none", 102L, "Iced Tea", 2.95, 4003, false, -1);
        // Dishes with options make a new line on every add, even an identical one, so 401 ends
        // with three lines holding 2 + 1 + 1 = 4 units.
        cart.WriteShoppingCartToDataBase(choices(1, 3, 2, 5), "{}", 401L, "Latte", 6.10, 1001, true, -1);
        cart.WriteShoppingCartToDataBase(choices(1, 3, 2, 5), "{}", 401L, "Latte", 6.10, 1001, true, -1);

        RealmResults<ShoppingCartOrderModel> lines = cart.getOrderFromShoppingCart(401L);
        assertEquals(3, lines.size());
        assertEquals(2, lines.get(0).getQuantity());
        assertEquals(1, lines.get(1).getQuantity());
        assertEquals(1, lines.get(2).getQuantity());
        assertEquals(4, cart.countOrderNumber(401L)); // units, not lines
        assertEquals(1, cart.countOrderNumber(102L)); // another restaurant's line of the same dish
        assertFalse(lines.get(0).getEditable());
        assertTrue(lines.get(1).getEditable());
    }

    @Test
    public void orderIdsGrowWithoutReuseUntilTheCartIsEmptiedAndOptionsKeepTheirOrder() {
        // The options go in out of order so that the read-back below shows the cart sorting them.
        cart.WriteShoppingCartToDataBase(choices(2, 9, 1, 4, 1, 2), "{}", 401L, "A", 1.0, 1, true, -1);
        cart.WriteShoppingCartToDataBase(choices(0, 0), "none", 401L, "B", 1.0, 2, false, -1);
        cart.WriteShoppingCartToDataBase(choices(0, 0), "none", 401L, "C", 1.0, 3, false, -1);
        assertTrue(Arrays.equals(new int[]{1, 2, 3}, ids(401L)));

        StringBuilder order = new StringBuilder();
        for (ShoppingCartDetailModel d : cart.getItemFromShoppingCart(1)) {
            order.append(d.getSubVariantName()).append(' ');
        }
        assertEquals("s2 s4 s9 ", order.toString()); // by variant, then sub-variant

        // The next line gets id 4, not the freed 2.
        cart.removeItemFromShoppingCart(2);
        assertEquals(0, cart.getItemFromShoppingCart(2).size());
        cart.WriteShoppingCartToDataBase(choices(0, 0), "none", 401L, "D", 1.0, 4, false, -1);
        assertTrue(Arrays.equals(new int[]{1, 3, 4}, ids(401L)));

        // Once the cart is emptied, numbering starts again at 1.
        cart.cleanShoppingCart();
        cart.WriteShoppingCartToDataBase(choices(0, 0), "none", 401L, "E", 1.0, 5, false, -1);
        assertTrue(Arrays.equals(new int[]{1}, ids(401L)));
    }
}
