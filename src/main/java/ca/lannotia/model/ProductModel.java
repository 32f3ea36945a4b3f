/*
 * Holds one product line of an order: the order and product ids, name, several price figures,
 * quantity, total and a list of chosen variants, each variant being an instance of the inner
 * Varient class. All members are plain getters and setters, and none of them derives one figure
 * from another. TotalAmount is not computed from price and quantity here, so the caller must keep
 * the stored numbers consistent. The variant list is held by reference and is null until
 * setVariant is called.
 */
package ca.lannotia.model;

import java.util.List;

public class ProductModel {

    private int OrderId;
    private long ProductId;
    private String ProductName;
    /**
     * ProductPrice, Amount, VariantPrice and TotalAmount are independent doubles; setting one does
     * not update the others, and as doubles they can carry binary rounding error.
     */
    private double ProductPrice;
    private double Amount;
    private double VariantPrice;
    /**
     * An int with no range check, so zero or negative quantities are stored as given.
     */
    private int Quantity;
    private double TotalAmount;
    /**
     * Null until set, not an empty list; callers iterating it must check first.
     */
    private List<Varient> Variant;


    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public long getProductId() {
        return ProductId;
    }

    public void setProductId(long productId) {
        ProductId = productId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public double getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(double productPrice) {
        ProductPrice = productPrice;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public double getVariantPrice() {
        return VariantPrice;
    }

    public void setVariantPrice(double variantPrice) {
        VariantPrice = variantPrice;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public List<Varient> getVariant() {
        return Variant;
    }

    public void setVariant(List<Varient> variant) {
        Variant = variant;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing ProductModel to create it
     * (outer.new Varient()) and keeps a reference to that outer object.
     */
    public class Varient {
        private long VariantId;
        private String VariantName;
        /**
         * Held as an int while VariantId is a long, so sub-variant ids are limited to int range.
         */
        private int SubVariantId;
        private String SubVariantName;
        /**
         * The variant's own price as a double, with no link to the outer class's VariantPrice.
         */
        private double Price;

        public long getVariantId() {
            return VariantId;
        }

        public void setVariantId(long variantId) {
            VariantId = variantId;
        }

        public String getVariantName() {
            return VariantName;
        }

        public void setVariantName(String variantName) {
            VariantName = variantName;
        }

        public int getSubVariantId() {
            return SubVariantId;
        }

        public void setSubVariantId(int subVariantId) {
            SubVariantId = subVariantId;
        }

        public String getSubVariantName() {
            return SubVariantName;
        }

        public void setSubVariantName(String subVariantName) {
            SubVariantName = subVariantName;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double price) {
            Price = price;
        }
    }


}
