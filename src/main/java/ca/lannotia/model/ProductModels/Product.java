package ca.lannotia.model.ProductModels;

import java.util.ArrayList;

/**
 * One cart line in an order request. Variants stays null, and is then left out of the JSON, for a
 * product without variants.
 */
public class Product {

    private Long ProductID;
    private int Quantity;
    private ArrayList<VariantModel> Variants;

    public void setProductID(Long productID) {
        ProductID = productID;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public void setVariants(ArrayList<VariantModel> variants) {
        Variants = variants;
    }
}
