/*
 * Holds one menu product as a mutable, serializable value: identifiers, name, description, image,
 * preparation time, dietary and recommendation flags, price and an optional happy-hour price. It
 * is filled either through the ten-argument constructor or field by field through setters. The
 * public isExpanded flag carries per-item expansion state next to the product data. Every accessor
 * reads or writes one field directly with no checks, so any value, including null strings and
 * negative numbers, is stored as given.
 */
package ca.lannotia.model;

import java.io.Serializable;

public class MenuProductModel implements Serializable {

    /**
     * Public, and also reached through isExpanded() and setExpanded(); both paths touch this same
     * field, which starts false for every new instance.
     */
    public boolean isExpanded = false;

    private long ProductId;
    /**
     * A separate field from ProductId above, so getProductId and getProductID read different
     * values. The constructor fills only ProductId, so ProductID stays 0 until setProductID is
     * called.
     */
    private long ProductID;
    private long ProductCategoryId;
    private String Name;
    private String Description;
    private String ProductImage;
    private int ExpectedTimeToPrepare;
    private boolean IsChefRecommended;
    private boolean IsVegetarian;
    private double Price;
    private boolean HasSubVariant;
    private String categoryName;
    private long MerchantLocationId;
    private String LogoBanner1;
    /**
     * Stays null unless setHappyHour is called, because the constructor never sets it, so callers
     * reading getHappyHour must handle null.
     */
    private HappyHourInfo HappyHour;

   /**
    * A non-static inner class, so each instance belongs to an enclosing MenuProductModel. Its
    * Price field is its own and independent of the outer product's Price.
    */
   public  class HappyHourInfo implements Serializable{

        public double getPrice() {
            return Price;
        }

        public void setPrice(double price) {
            Price = price;
        }

        private double  Price;

    }
    public MenuProductModel() {

    }

    /**
     * Fills ten fields; ProductID, categoryName, MerchantLocationId, LogoBanner1 and HappyHour
     * keep their defaults of 0 or null.
     */
    public MenuProductModel(long productId, long productCategoryId, String name, String description,
                            String productImage, int expectedTimeToPrepare, boolean isChefRecommended,
                            boolean isVegetarian, double price, boolean hasSubVariant) {
        this.ProductId = productId;
        this.ProductCategoryId = productCategoryId;
        this.Name = name;
        this.Description = description;
        this.ProductImage = productImage;
        this.ExpectedTimeToPrepare = expectedTimeToPrepare;
        this.IsChefRecommended = isChefRecommended;
        this.IsVegetarian = isVegetarian;
        this.Price = price;
        this.HasSubVariant = hasSubVariant;
    }

    public long getProductId() {
        return ProductId;
    }

    public void setProductID(long ProductID) {
        this.ProductID = ProductID;
    }

    public long getProductID() {
        return ProductID;
    }

    public void setProductId(long productId) {
        this.ProductId = productId;
    }

    public long getProductCategoryId() {
        return ProductCategoryId;
    }

    public void setProductCategoryId(long productCategoryId) {
        this.ProductCategoryId = productCategoryId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getProductImage() {
        return ProductImage;
    }

    public void setProductImage(String productImage) {
        this.ProductImage = productImage;
    }

    public int getExpectedTimeToPrepare() {
        return ExpectedTimeToPrepare;
    }

    public void setExpectedTimeToPrepare(int expectedTimeToPrepare) {
        this.ExpectedTimeToPrepare = expectedTimeToPrepare;
    }

    public boolean isIsChefRecommended() {
        return IsChefRecommended;
    }

    public void setIsChefRecommended(boolean isChefRecommended) {
        this.IsChefRecommended = isChefRecommended;
    }

    public boolean isIsVegetarian() {
        return IsVegetarian;
    }

    public void setIsVegetarian(boolean isVegetarian) {
        this.IsVegetarian = isVegetarian;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        this.Price = price;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }


    public boolean isHasSubVariant() {
        return HasSubVariant;
    }

    public void setHasSubVariant(boolean HasSubVariant) {
        this.HasSubVariant = HasSubVariant;
    }


    public void setCategoryName(String CategoryName) {
        this.categoryName = CategoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }


    /**
     * Takes a boxed Long that is unboxed into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setMerchantLocationId(Long MerchantLocationId) {
        this.MerchantLocationId = MerchantLocationId;
    }

    public long getMerchantLocationId() {
        return MerchantLocationId;
    }

    public String getLogoBanner1() {
        return LogoBanner1;
    }

    public void setLogoBanner1(String logoBanner1) {
        LogoBanner1 = logoBanner1;
    }

    public HappyHourInfo getHappyHour() {
        return HappyHour;
    }

    public void setHappyHour(HappyHourInfo happyHour) {
        this.HappyHour = happyHour;
    }
}
