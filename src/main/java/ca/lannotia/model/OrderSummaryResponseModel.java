/*
 * Describes one product line for a response: its id, name, quantity and variant label. It keeps a
 * regular price and a happy-hour price side by side so both can be reported.
 */
package ca.lannotia.model;

public class OrderSummaryResponseModel {

	private long ProductID;
	private String ProductName;
	private int Quantity;
	private String Variant;
	/**
	 * Price and HappyHourPrice are set separately; nothing here derives one from the other.
	 */
	private double Price;
	private double HappyHourPrice;

	public long getProductId() {
		return ProductID;

	}

	public void setProductId(long productId) {
		this.ProductID = productId;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		this.ProductName = productName;
	}

	public int getQuantity() {
		return Quantity;
	}

	public void setQuantity(int quantity) {
		this.Quantity = quantity;
	}

	public String getVariant() {
		return Variant;
	}

	public void setVariant(String variant) {
		this.Variant = variant;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		this.Price = price;
	}

	public double getHappyHourPrice() {
		return HappyHourPrice;
	}

	public void setHappyHourPrice(double happyHourPrice) {
		this.HappyHourPrice = happyHourPrice;
	}

}
