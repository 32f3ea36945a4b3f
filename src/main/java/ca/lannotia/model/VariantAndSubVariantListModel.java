/*
 * Describes one variant and sub-variant option of a product, together with its price, and orders
 * options by VariantId and then by SubVariantId. The class is Serializable, but isVariant and
 * prepareTime are transient. Java serialization therefore drops them, and a deserialized copy
 * reads false and 0 for those two fields.
 */
package ca.lannotia.model;

import java.io.Serializable;

public class VariantAndSubVariantListModel implements Serializable,Comparable<VariantAndSubVariantListModel> {

	/**
	 * Fixed so that serialized forms stay readable while the fields stay compatible; changing this
	 * value makes earlier serialized data fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 7493727140210054576L;
	private long VariantId;
	private String VariantName;
	private long SubVariantId;
	private String SubVariantName;
	private double Price;
	private long ProductId;
	private String ProductName;
	private boolean AllowMultipleSubVariant;
	private transient boolean isVariant=false;
	private transient int prepareTime;

	/**
	 * Sorts in ascending order by VariantId, then by SubVariantId. It compares the values directly
	 * instead of subtracting them, so large long IDs cannot overflow. For example, (1, 9) comes
	 * before (2, 1), and (2, 3) comes before (2, 7). Price, the names and ProductId are ignored,
	 * so two options with equal IDs compare as 0.
	 */
	@Override
	public int compareTo(VariantAndSubVariantListModel another) {
        if (another.getVariantId()> this.VariantId){
            return -1;
        }

        if (another.getVariantId()< this.VariantId){
            return 1;
        }

        // Reached only when both VariantId values are equal.
        if (another.getSubVariantId()> this.SubVariantId){
            return -1;
        }

        if (another.getSubVariantId()< this.SubVariantId){
            return 1;
        }

        return 0;
	}

    public int getPrepareTime() {
        return prepareTime;
    }

    public void setPrepareTime(int prepareTime) {
        this.prepareTime = prepareTime;
    }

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
	public long getSubVariantId() {
		return SubVariantId;
	}
	public void setSubVariantId(long subVariantId) {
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
	public boolean isAllowMultipleSubVariant() {
		return AllowMultipleSubVariant;
	}
	public void setAllowMultipleSubVariant(boolean allowMultipleSubVariant) {
		AllowMultipleSubVariant = allowMultipleSubVariant;
	}

	public void setIsVariant(boolean IsVariant){
		isVariant=IsVariant;
	}
	
	public boolean getisVariant(){
		return isVariant;
	}

}
