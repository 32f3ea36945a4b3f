/*
 * Request body for paying with a stored card. It carries the customer, location and card detail
 * ids, the amount, and the products and sub-variants as untyped objects, plus timing, coordinate
 * and promo fields. It also holds a Discount value with its DiscountType, so any discount arrives
 * already worked out by the caller. CommandType starts at a fixed value that setCommandType can
 * replace. Every field is stored exactly as set.
 */
package ca.lannotia.model;

public class PaymentByExistingCreditCardRequestModelv1 {

	private String CommandType = "newpaymentbyselectedcreditcardv2";
	private int CustomerId;
	private long MerchantLocationId;
	private int CardDetailId;
	/**
	 * The amount is a plain double, with no rounding or currency applied here.
	 */
	private double Amount;
    /**
     * Product and SubVariant are typed as Object, so their shape is whatever the caller passes in.
     */
    private Object Product;
    private Object SubVariant;
	private String SpecialRequest;
	/**
	 * The distance is kept as text rather than a number.
	 */
	private String DistanceInMeters;

	private int QueueTime;
	private int PreparationTime;



	/**
	 * Order and login coordinates are held separately and stay 0.0 until set.
	 */
	private double OrderLatitude;
	private double OrderLongitude;
	private double LoginLatitude;
	private double LoginLongitude;

	private String PromoCode;
	
	/**
	 * Discount and DiscountType are independent fields; nothing here checks that the type matches
	 * the value.
	 */
	private double Discount;
	private boolean IsWebOrder = false;

	private String DiscountType;

    public String getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(String DiscountType) {
        this.DiscountType = DiscountType;
    }

	public String getCommandType() {
		return CommandType;
	}

	public void setCommandType(String commandType) {
		this.CommandType = commandType;
	}

	public int getCustomerId() {
		return CustomerId;
	}

	public void setCustomerId(int customerId) {
		this.CustomerId = customerId;
	}

	public long getMerchantLocationId() {
		return MerchantLocationId;
	}

	public void setMerchantLocationId(long merchantLocationId) {
		this.MerchantLocationId = merchantLocationId;
	}

	public int getCardDetailId() {
		return CardDetailId;
	}

	public void setCardDetailId(int cardDetailId) {
		this.CardDetailId = cardDetailId;
	}

	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		this.Amount = amount;
	}

	public Object getProduct() {
		return Product;
	}

	public void setProduct(Object product) {
		this.Product = product;
	}

    public Object getSubVariant() {
        return SubVariant;
    }

    public void setSubVariant(Object subVariant) {
        this.SubVariant = subVariant;
    }

	public String getSpecialRequest() {
		return SpecialRequest;
	}

	public void setSpecialRequest(String specialRequest) {
		this.SpecialRequest = specialRequest;
	}

	public String getDistanceInMeters() {
		return DistanceInMeters;
	}

	public void setDistanceInMeters(String distanceInMeters) {
		this.DistanceInMeters = distanceInMeters;
	}

	public int getQueueTime() {
		return QueueTime;
	}

	public void setQueueTime(int queueTime) {
		this.QueueTime = queueTime;
	}

	public int getPreparationTime() {
		return PreparationTime;
	}

	public void setPreparationTime(int preparationTime) {
		this.PreparationTime = preparationTime;
	}



	public double getOrderLatitude() {
		return OrderLatitude;
	}

	public void setOrderLatitude(double orderLatitude) {
		this.OrderLatitude = orderLatitude;
	}

	public double getOrderLongitude() {
		return OrderLongitude;
	}

	public void setOrderLongitude(double orderLongitude) {
		this.OrderLongitude = orderLongitude;
	}

	public double getLoginLatitude() {
		return LoginLatitude;
	}

	public void setLoginLatitude(double loginLatitude) {
		this.LoginLatitude = loginLatitude;
	}

	public double getLoginLongitude() {
		return LoginLongitude;
	}

	public void setLoginLongitude(double loginLongitude) {
		this.LoginLongitude = loginLongitude;
	}

	public String getPromoCode() {
		return PromoCode;
	}

	public void setPromoCode(String promoCode) {
		this.PromoCode = promoCode;
	}

	public double getDiscount() {
		return Discount;
	}

	public void setDiscount(double discount) {
		this.Discount = discount;
	}
}
