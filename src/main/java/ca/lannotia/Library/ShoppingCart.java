/*
 * Keeps a shopping cart in a Realm database as order rows, each owning a list of variant detail
 * rows that share its orderId. Order ids come from a single counter record that each write bumps
 * by one in the same transaction as the new order, so ids keep rising until cleanShoppingCart
 * deletes the counter. Orders are read and counted by merchant id, and quantities are changed in
 * place. The Realm opened in the constructor is released by closeShoppingCart.
 */
package ca.lannotia.Library;

import android.content.Context;

import ca.lannotia.model.OrderIdGeneratorModel;
import ca.lannotia.model.ProductModel;
import ca.lannotia.model.ShoppingCartDetailModel;
import ca.lannotia.model.ShoppingCartOrderModel;
import ca.lannotia.model.VariantAndSubVariantListModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ShoppingCart {
    private Realm realm;

    public ShoppingCart(Context mContext) {
        // Deletes the database file rather than migrating it when the model schema no longer
        // matches.
        RealmConfiguration config = new RealmConfiguration.Builder(mContext).
                deleteRealmIfMigrationNeeded().build();
        realm = Realm.getInstance(config);
    }

    /**
     * Adds a product as a new order with quantity 1. When editable is false and this product from
     * this merchant is already in the cart, that order's quantity is raised by one instead.
     */
    public void WriteShoppingCartToDataBase(HashMap<Long, VariantAndSubVariantListModel> shoppingCart, String Json,
                                            Long MerchantId, String OrderName, Double Price, long ProductId, boolean editable, double happyhourPrice) {
        if (!editable) {
            // Only non-editable products are merged; editable ones always get their own order row,
            // even when they are identical.
            ShoppingCartOrderModel item = realm.where(ShoppingCartOrderModel.class).equalTo("ProductId", ProductId).equalTo("MerchantId", MerchantId).findFirst();
            if (item != null) {
                this.addQuality(item.getorderId());
                return;
            };
        }
        // The id bump and every row created below are committed together in this one transaction.
        realm.beginTransaction();
        int MaxOrderId = 0;
        RealmResults<OrderIdGeneratorModel> OrderIdGenerator = realm.where(OrderIdGeneratorModel.class).findAll();

        // With no counter record the first id is 1; otherwise the stored value plus one is used,
        // so a stored 4 gives 5.
        if (OrderIdGenerator.size() < 1) {
            OrderIdGeneratorModel newGeneator = realm.createObject(OrderIdGeneratorModel.class);
            newGeneator.setOrderId(1);
            MaxOrderId = 1;
        } else {
            MaxOrderId = OrderIdGenerator.get(0).getOrderId();
            MaxOrderId++;
            // The old counter is deleted and a fresh one is created, so the table holds a single
            // record with the last id issued.
            OrderIdGenerator.deleteAllFromRealm();
            OrderIdGeneratorModel newGeneator = realm.createObject(OrderIdGeneratorModel.class);
            newGeneator.setOrderId(MaxOrderId);
        }

        RealmList<ShoppingCartDetailModel> OrderList = new RealmList<>();
        ShoppingCartOrderModel Cart = realm.createObject(ShoppingCartOrderModel.class);
        ShoppingCartDetailModel item;
        Cart.setorderId(MaxOrderId);
        List<VariantAndSubVariantListModel> ListofShoppingCartItem = new ArrayList();
        VariantAndSubVariantListModel model;
        // Gathers the map's values into a list so they can be sorted; the Long keys themselves are
        // not stored.
        for (Long VariantID : shoppingCart.keySet()) {
            model = shoppingCart.get(VariantID);
            ListofShoppingCartItem.add(model);
        }

        // Uses the natural ordering of VariantAndSubVariantListModel, so detail rows are saved in
        // that order rather than in HashMap iteration order.
        Collections.sort(ListofShoppingCartItem);
        for (VariantAndSubVariantListModel shoppingCartItem : ListofShoppingCartItem) {
            model = shoppingCartItem;
            // Each detail row repeats the order id, which is how getItemFromShoppingCart and
            // removeItemFromShoppingCart find it.
            item = realm.createObject(ShoppingCartDetailModel.class);
            item.setorderId(MaxOrderId);
            item.setVariantId(model.getVariantId());
            item.setVariantName(model.getVariantName());
            item.setSubVariantId(model.getSubVariantId());
            item.setSubVariantName(model.getSubVariantName());
            item.setProductId(model.getProductId());
            OrderList.add(item);
        }

        Cart.setProductId(ProductId);
        Cart.setOrderName(OrderName);
        Cart.setMerchantId(MerchantId);
        Cart.setJson(Json);
        Cart.setprice(Price);
        Cart.setHappyHourPrice(happyhourPrice);
        Cart.setOrderList(OrderList);
        Cart.setEditable(editable);
        Cart.setQuantity(1);
        realm.commitTransaction();
    }

    /**
     * Re-adds a previously placed order as one cart order with the given quantity. It uses the
     * same id counter but never merges with an existing order.
     */
    public void WritePastOrderShoppingCartToDataBase(List<ProductModel.Varient> shoppingCart, String Json,
                                            Long MerchantId, String OrderName, Double Price, long ProductId, int Quantity) {
        realm.beginTransaction();
        int MaxOrderId = 0;
        RealmResults<OrderIdGeneratorModel> OrderIdGenerator = realm.where(OrderIdGeneratorModel.class).findAll();

        if (OrderIdGenerator.size() < 1) {
            OrderIdGeneratorModel newGeneator = realm.createObject(OrderIdGeneratorModel.class);
            newGeneator.setOrderId(1);
            MaxOrderId = 1;
        } else {
            MaxOrderId = OrderIdGenerator.get(0).getOrderId();
            MaxOrderId++;
            OrderIdGenerator.deleteAllFromRealm();
            OrderIdGeneratorModel newGeneator = realm.createObject(OrderIdGeneratorModel.class);
            newGeneator.setOrderId(MaxOrderId);
        }

        RealmList<ShoppingCartDetailModel> OrderList = new RealmList<>();
        ShoppingCartOrderModel Cart = realm.createObject(ShoppingCartOrderModel.class);
        ShoppingCartDetailModel item;
        Cart.setorderId(MaxOrderId);
        // The order becomes editable only if some variant has a nonzero sub-variant id; an empty
        // list stays non-editable.
        boolean editable = false;

        for (ProductModel.Varient VarientModel : shoppingCart) {
            item = realm.createObject(ShoppingCartDetailModel.class);
            item.setorderId(MaxOrderId);
            item.setVariantId(VarientModel.getVariantId());
            item.setVariantName(VarientModel.getVariantName());
            item.setSubVariantId(VarientModel.getSubVariantId());
            if (VarientModel.getSubVariantId() != 0) {
                editable = true;
            }
            item.setSubVariantName(VarientModel.getSubVariantName());
            item.setProductId(ProductId);
            OrderList.add(item);
        }

        Cart.setProductId(ProductId);
        Cart.setOrderName(OrderName);
        Cart.setMerchantId(MerchantId);
        Cart.setJson(Json);
        // Price arrives as a total and is stored per unit: 12.0 with Quantity 3 stores 4.0.
        Cart.setprice(Price/Quantity);
        Cart.setOrderList(OrderList);
        Cart.setEditable(editable);
        Cart.setQuantity(Quantity);
        // A happy-hour price of -1.0 is written for every re-added past order.
        Cart.setHappyHourPrice(-1.0);
        realm.commitTransaction();
    }

    /**
     * Deletes all detail rows, all orders and the counter together, so the next new order gets id
     * 1.
     */
    public void cleanShoppingCart() {
        RealmResults<ShoppingCartDetailModel> Items = realm.where(ShoppingCartDetailModel.class).findAll();
        RealmResults<ShoppingCartOrderModel> Orders = realm.where(ShoppingCartOrderModel.class).findAll();
        RealmResults<OrderIdGeneratorModel> OrderIdGenerator = realm.where(OrderIdGeneratorModel.class).findAll();
        realm.beginTransaction();
        Items.deleteAllFromRealm();
        Orders.deleteAllFromRealm();
        OrderIdGenerator.deleteAllFromRealm();
        realm.commitTransaction();
    }

    /**
     * Returns one merchant's orders in ascending orderId, which is the order in which they were
     * added.
     */
    public RealmResults<ShoppingCartOrderModel> getOrderFromShoppingCart(Long MerchantId) {
        RealmResults<ShoppingCartOrderModel> result = realm.where(ShoppingCartOrderModel.class).equalTo("MerchantId", MerchantId).findAllSorted("orderId");
        return result;
    }

    public RealmResults<ShoppingCartDetailModel> getItemFromShoppingCart(int OrderId) {
        RealmResults<ShoppingCartDetailModel> result = realm.where(ShoppingCartDetailModel.class).equalTo("orderId", OrderId).findAll();
        return result;
    }

    /**
     * Removes one order and its detail rows in a single transaction; an unknown id deletes
     * nothing.
     */
    public void removeItemFromShoppingCart(int OrderId) {
        RealmResults<ShoppingCartDetailModel> items = realm.where(ShoppingCartDetailModel.class).equalTo("orderId", OrderId).findAll();
        RealmResults<ShoppingCartOrderModel> orders = realm.where(ShoppingCartOrderModel.class).equalTo("orderId", OrderId).findAll();
        realm.beginTransaction();
        items.deleteAllFromRealm();
        orders.deleteAllFromRealm();
        realm.commitTransaction();
    }

    /**
     * Raises the quantity by one; an order with this id must exist.
     */
    public void addQuality(int OrderId) {
        ShoppingCartOrderModel orders = realm.where(ShoppingCartOrderModel.class).equalTo("orderId", OrderId).findFirst();
        realm.beginTransaction();
        orders.setQuantity(orders.getQuantity() + 1);
        realm.copyToRealmOrUpdate(orders);
        realm.commitTransaction();
    }

    /**
     * Lowers the quantity by one under the same precondition; it never deletes the order, whatever
     * the quantity becomes.
     */
    public void minusQuality(int OrderId) {
        ShoppingCartOrderModel orders = realm.where(ShoppingCartOrderModel.class).equalTo("orderId", OrderId).findFirst();
        realm.beginTransaction();
        orders.setQuantity(orders.getQuantity() - 1);
        realm.copyToRealmOrUpdate(orders);
        realm.commitTransaction();
    }

    /**
     * Totals quantities, not rows: orders with quantities 2 and 3 give 5, and a merchant with no
     * orders gives 0.
     */
    public int countOrderNumber(Long MerchantID) {
        int total = 0;
        RealmResults<ShoppingCartOrderModel> result = realm.where(ShoppingCartOrderModel.class).equalTo("MerchantId", MerchantID).findAll();
        for (ShoppingCartOrderModel item : result) {
            total += item.getQuantity();
        }
        return total;
    }

    /**
     * Returns one more than the highest orderId among cart orders, or 1 when there are none.
     */
    private int getNextKey() {
        Number orderId = realm.where(ShoppingCartOrderModel.class).max("orderId");
        return orderId != null ? orderId.intValue() + 1 : 1;
    }

    /**
     * After this call, neither this object nor any results it returned may be used.
     */
    public void closeShoppingCart() {
        realm.close();
    }
}
