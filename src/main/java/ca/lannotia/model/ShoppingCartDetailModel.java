package ca.lannotia.model;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * Realm persists these fields as schema columns. Renaming, retyping or adding a field changes the
 * schema and needs a Realm migration for stored data. Realm also needs the implicit public
 * no-argument constructor to stay.
 */
@RealmClass
public class ShoppingCartDetailModel extends RealmObject {

    private long VariantId;
    private long SubVariantId;
    private String VariantName;
    private String SubVariantName;
    /**
     * The boxed Long lets this column hold null. The primitive long and int fields cannot be null
     * and default to 0.
     */
    private Long ProductId;
    private int orderId;

    public void setorderId(int OrdetrID){
        this.orderId=OrdetrID;
    }

    public int getorderId() {
        return orderId;
    }

    /**
     * @param variantId the VariantId to set
     */
    public void setVariantId(long variantId) {
        this.VariantId = variantId;
    }

    /**
     * @return the VariantId
     */
    public long getVariantId() {
        return VariantId;
    }

    /**
     * @param subVariantId the SubVariantId to set
     */
    public void setSubVariantId(long subVariantId) {
        this.SubVariantId = subVariantId;
    }

    /**
     * @return the SubVariantId
     */
    public long getSubVariantId() {
        return SubVariantId;
    }

    /**
     * @param variantName the VariantName to set
     */
    public void setVariantName(String variantName) {
        this.VariantName = variantName;
    }

    /**
     * @return the VariantName
     */
    public String getVariantName() {
        return VariantName;
    }

    /**
     * @param subVariantName the SubVariantName to set
     */
    public void setSubVariantName(String subVariantName) {
        this.SubVariantName = subVariantName;
    }

    /**
     * @return the SubVariantName
     */
    public String getSubVariantName() {
        return SubVariantName;
    }

    /**
     * @param productId the ProductId to set
     */
    public void setProductId(Long productId) {
        this.ProductId = productId;
    }

    /**
     * @return the ProductId
     */
    public Long getProductId() {
        return ProductId;
    }
}
