/*
 * Holds one product category for a merchant: its id, merchant id, name, description and two image
 * strings for its selected and unselected display state. The getters and setters store and return
 * values as given. The id is stored as an int but read back widened to long, so a value read this
 * way always fits in int range.
 */
package ca.lannotia.model;

public class ProductCatagoryModel {


    /**
     * Set through an int parameter; getProductCategoryId widens it to long on return.
     */
    private int ProductCategoryId;
    private int MerchantId;

    private String Name;
    private String Description;
    /**
     * The two image fields are separate strings, one per selection state, and each stays null
     * until set.
     */
    private String ImageSelected;
    private String ImageUnSelected;
    public long getProductCategoryId() {
        return ProductCategoryId;
    }

    public void setProductCategoryId(int productCategoryId) {
        this.ProductCategoryId = productCategoryId;
    }

    public int getMerchantId() {
        return MerchantId;
    }

    public void setMerchantId(int merchantId) {
        this.MerchantId = merchantId;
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

    public String getImageSelected() {
        return ImageSelected;
    }

    public void setImageSelected(String imageSelected) {
        this.ImageSelected = imageSelected;
    }

    public String getImageUnSelected() {
        return ImageUnSelected;
    }

    public void setImageUnSelected(String imageUnSelected) {
        this.ImageUnSelected = imageUnSelected;
    }
}
