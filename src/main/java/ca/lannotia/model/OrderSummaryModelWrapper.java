/*
 * Groups an order id, a product id and a quantity with a list of variant and sub-variant pairs, as
 * a plain container with no logic of its own.
 */
package ca.lannotia.model;

import java.util.ArrayList;

public class OrderSummaryModelWrapper {
    private int orderId;
    private Long ProductId;
    private int Quantity;
    private ArrayList<OrderSummaryModel> OrderSummaryList;

    public void setorderId(int OrdetrID){
        this.orderId = OrdetrID;
    }

    public int getorderId(){
        return this.orderId;
    }
    public void setProductId(Long productId){
        this.ProductId = productId;
    }
    
    public Long getProductId(){
        return this.ProductId;
    }
    
    public void setQuantity(int quantity){
        this.Quantity = quantity;
    }
    
    public int getQuantity(){
        return this.Quantity;
    }
    
    public void setOrderSummaryList(ArrayList<OrderSummaryModel> orderSummaryList){
        // Stores the caller's list itself, so later changes to that list show through
        // getOrderSummaryList.
        this.OrderSummaryList = orderSummaryList;
    }
    
    public ArrayList<OrderSummaryModel> getOrderSummaryList(){
        return this.OrderSummaryList;
    }
}
