/*
 * A Realm-persisted record of one shopping cart order, holding product and merchant IDs, a name, a
 * quantity, a price and a happy hour price, an Editable flag, a JSON string and a RealmList of
 * ShoppingCartDetailModel entries. orderId is the primary key, so Realm stores at most one row per
 * value. Realm does not assign these IDs, so the caller must choose distinct ones.
 */
package ca.lannotia.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class ShoppingCartOrderModel extends RealmObject {
    /**
     * When a second object with the same key is inserted, copyToRealm rejects it, while
     * copyToRealmOrUpdate replaces the stored row instead.
     */
    @PrimaryKey
    private int orderId;
    /**
     * The boxed Long and Double fields can be stored as null, unlike the primitive Editable and
     * Quantity, which default to false and 0.
     */
    private Long ProductId;
    /**
     * Stored as text that this class never parses.
     */
    private  String  Json;
    private Double price;
    private Long MerchantId;
    private boolean Editable;
    private  int Quantity;
    private  String OrderName;
    private Double HappyHourPrice;
    /**
     * Held as a RealmList so that the detail rows are persisted with the order. On a managed
     * object, changes to it, like every setter call here, must run inside a Realm write
     * transaction.
     */
    private RealmList<ShoppingCartDetailModel>  OrderList;

    public void setorderId(int OrdetrID){
        this.orderId= OrdetrID;
    }
    public int getorderId(){
        return this.orderId;
    }

    public  void setProductId(Long productId){
        this.ProductId = productId;
    }

    public Long getProductId(){
        return this.ProductId;
    }

    public  void setOrderList(RealmList<ShoppingCartDetailModel> orderList){
          this.OrderList = orderList;
    }

    public RealmList<ShoppingCartDetailModel> getOrderList(){
        return this.OrderList;
    }

    public  void setJson(String json){
       this.Json=json;
    }

    public String getJson(){
        return  this.Json;
    }

    public  void setMerchantId(Long merchantId){
        this.MerchantId = merchantId;
    }

    public Long getMerchantId(){
        return this.MerchantId;
    }

    public void setOrderName(String orderName){
        this.OrderName = orderName;
    }

    public String getOrderName(){
        return this.OrderName;
    }

    public  void setprice(Double Price) {this.price = Price;}

    public  Double getPrice(){ return this.price;}

    public void setHappyHourPrice(Double happyHourPrice){
        this.HappyHourPrice= happyHourPrice;
    }

    public Double getHappyHourPrice(){
        return  this.HappyHourPrice;
    }

    public void setEditable(boolean editable){
        this.Editable = editable;
    }

    public boolean getEditable(){
        return this.Editable;
    }

    public void setQuantity(int quantity){
        this.Quantity = quantity;
    }

    public int getQuantity(){
        return this.Quantity;
    }
}
