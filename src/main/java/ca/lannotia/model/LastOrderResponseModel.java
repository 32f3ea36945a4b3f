/*
 * Describes one past order: merchant and location ids, order id, status and date, distance,
 * product list, totals with tax, special request, and promo code with discount. It is
 * Serializable, so an instance can be passed whole, as long as the nested MerchantLocationModel,
 * the ProductModel objects and the list implementation are serializable too; otherwise writing it
 * throws NotSerializableException. Every accessor is a plain get or set with no checks or
 * calculation.
 */
package ca.lannotia.model;

import java.io.Serializable;
import java.util.List;

public class LastOrderResponseModel implements Serializable {

	/**
	 * A fixed value keeps older serialized copies readable after compatible field changes; change
	 * it only to make old copies fail to load.
	 */
	private static final long serialVersionUID = -3303765509076439484L;
	/**
	 * Lower-case names, unlike the capitalized fields below, so any mapping that matches field
	 * names must use these exact spellings.
	 */
	private int discount;
	private String promoCode;
	private long MerchantId;
	private String MerchantName;
	private long OrderId;
	/**
	 * Its accessors are getLogoMerchant and setLogoMerchant, whose parameter is named
	 * MerchantLogo.
	 */
	private String LogoMerchant;
	/**
	 * Exposed as getAddress and setAddress, so bean-style tools see a property named address, not
	 * LocationAddress.
	 */
	private MerchantLocationModel LocationAddress;
	/**
	 * A bare int; this class gives its values no meaning.
	 */
	private int OrderStatus;
	private String OrderDate;
	/**
	 * The number and its display text are set independently, so nothing here keeps them in step.
	 */
	private double DistanceInMeters;
	private String DistanceInMetersText;
	/**
	 * Stored by reference, so later changes to the caller's list show through getProducts.
	 */
	private List<ProductModel> Products;

	private long MerchantLocationId;
	/**
	 * The three amounts are stored as given; nothing computes the tax-inclusive total from the
	 * other two, so whoever sets them keeps them consistent.
	 */
	private double TotalOrderAmount;
	private double TaxPercent;
	private double TotalOrderAmountIncludingTax;
	private String SpecialRequest;


	/**
	 * Default constructor
	 */
	public LastOrderResponseModel() {

	}

	/**
	 * Ids are primitive longs, so an unset one reads as 0, not null.
	 */
	public long getMerchantId() {
		return MerchantId;
	}

	public void setMerchantId(long MerchantId) {
		this.MerchantId = MerchantId;
	}

	public String getMerchantName() {
		return MerchantName;
	}

	public void setMerchantName(String MerchantName) {
		this.MerchantName = MerchantName;
	}

	public int getDiscount() {
		return discount;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public String getPromoCode() {
		return promoCode;
	}

	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}

	/**
	 * 
	 * @return The OrderId
	 */
	public long getOrderId() {
		return OrderId;
	}

	/**
	 * 
	 * @param OrderId
	 */
	public void setOrderId(long OrderId) {
		this.OrderId = OrderId;
	}

	/**
	 * 
	 * @return The LogoMerchant
	 */
	public String getLogoMerchant() {
		return LogoMerchant;
	}

	/**
	 * 
	 * @param MerchantLogo
	 */
	public void setLogoMerchant(String MerchantLogo) {
		this.LogoMerchant = MerchantLogo;
	}

	/**
	 * 
	 * @return The Address
	 */
	public MerchantLocationModel getAddress() {
		return LocationAddress;
	}

	/**
	 * 
	 * @param address
	 */
	public void setAddress(MerchantLocationModel address) {
		this.LocationAddress = address;
	}

	/**
	 * 
	 * @return The OrderStatus
	 */
	public int getOrderStatus() {
		return OrderStatus;
	}

	/**
	 * 
	 * @param OrderStatus
	 */
	public void setOrderStatus(int OrderStatus) {
		this.OrderStatus = OrderStatus;
	}

	/**
	 * @return The orderDate
	 */
	public String getOrderDate() {
		return OrderDate;
	}

	/**
	 * @param orderDate
	 */
	public void setOrderDate(String orderDate) {
		this.OrderDate = orderDate;
	}

	/**
	 * @return The products
	 */
	public List<ProductModel> getProducts() {
		return Products;
	}

	/**
	 * @param products
	 */
	public void setProducts(List<ProductModel> products) {
		this.Products = products;
	}

	/**
	 * 
	 * @return: The MerchantLocationId
	 */
	public long getMerchantLocationId() {
		return MerchantLocationId;
	}

	/**
	 * 
	 * @param: MerchantLocationId
	 */
	public void setMerchantLocationId(long MerchantLocationId) {
		this.MerchantLocationId = MerchantLocationId;
	}

	/**
	 * @return: The TotalOrderAmount
	 */
	public double getTotalOrderAmount() {
		return TotalOrderAmount;
	}

	/**
	 * @param: TotalOrderAmount
	 */
	public void setTotalOrderAmount(double TotalOrderAmount) {
		this.TotalOrderAmount = TotalOrderAmount;
	}

	/**
	 * @return: The TaxPercent
	 */
	public double getTaxPercent() {
		return TaxPercent;
	}

	/**
	 * @param: TaxPercent
	 */
	public void setTaxPercent(double TaxPercent) {
		this.TaxPercent = TaxPercent;
	}

	/**
	 * @return: The TotalOrderAmountIncludingTax
	 */
	public double getTotalOrderAmountIncludingTax() {
		return TotalOrderAmountIncludingTax;
	}

	/**
	 * @param: TotalOrderAmountIncludingTax
	 */
	public void setTotalOrderAmountIncludingTax(
			double TotalOrderAmountIncludingTax) {
		this.TotalOrderAmountIncludingTax = TotalOrderAmountIncludingTax;
	}

	public String getSpecialRequest() {
		return SpecialRequest;
	}

	public void setSpecialRequest(String specialRequest) {
		SpecialRequest = specialRequest;
	}

	public double getDistanceInMeters() {
		return DistanceInMeters;
	}

	public void setDistanceInMeters(double distanceInMeters) {
		DistanceInMeters = distanceInMeters;
	}

	public String getDistanceInMetersText() {
		return DistanceInMetersText;
	}

	public void setDistanceInMetersText(String distanceInMetersText) {
		this.DistanceInMetersText = distanceInMetersText;
	}
}
