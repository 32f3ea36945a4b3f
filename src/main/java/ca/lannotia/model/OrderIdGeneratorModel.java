/*
 * Persists a single int order id as a Realm object, read and written only through its getter and
 * setter.
 */
package ca.lannotia.model;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

@RealmClass
public class OrderIdGeneratorModel extends RealmObject {

    private int OrderId;

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }
}
