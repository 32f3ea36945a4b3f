/*
 * Declares the ten accessor pairs Realm uses for one shopping cart line: ids, stored JSON, name,
 * prices, an editable flag, a quantity and its chosen options. orderId, Editable and Quantity are
 * primitives and can never be null; the other scalar fields are boxed and may be.
 */
package io.realm;

import ca.lannotia.model.ShoppingCartDetailModel;

/**
 * One realmGet$/realmSet$ pair per stored field of ShoppingCartOrderModel,
 * implemented by ShoppingCartOrderModelRealmProxy (the model itself keeps plain accessors).
 */
public interface ShoppingCartOrderModelRealmProxyInterface {
    public int realmGet$orderId();
    public void realmSet$orderId(int value);
    public Long realmGet$ProductId();
    public void realmSet$ProductId(Long value);
    public String realmGet$Json();
    public void realmSet$Json(String value);
    public Long realmGet$MerchantId();
    public void realmSet$MerchantId(Long value);
    public String realmGet$OrderName();
    public void realmSet$OrderName(String value);
    public Double realmGet$price();
    public void realmSet$price(Double value);
    public Double realmGet$HappyHourPrice();
    public void realmSet$HappyHourPrice(Double value);
    public boolean realmGet$Editable();
    public void realmSet$Editable(boolean value);
    public int realmGet$Quantity();
    public void realmSet$Quantity(int value);
    /**
     * ShoppingCartDetailModelRealmProxy makes the detail rows of this list and never updates one
     * in place.
     */
    public RealmList<ShoppingCartDetailModel> realmGet$OrderList();
    public void realmSet$OrderList(RealmList<ShoppingCartDetailModel> value);
}
