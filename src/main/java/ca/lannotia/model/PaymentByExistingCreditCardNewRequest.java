/*
 * Request body for paying with a card already on file. It names the customer, the merchant
 * location and the stored card detail, and carries the order contents as untyped Data and Variant
 * objects. Timing, coordinate, promo code and coupon wallet fields go with them. CommandType
 * starts at a fixed value and keeps it unless setCommandType replaces it. Callers fill every other
 * field before use, since nothing here computes or checks values. The accessor names end in Id
 * while the matching fields end in ID.
 */
package ca.lannotia.model;

public class PaymentByExistingCreditCardNewRequest {

	private String CommandType = "CheckoutCreditCardV2";
	private int CustomerID;
	private long MerchantLocationID;
	private int CardDetailID;
	
	/**
	 * Data and Variant are typed as Object, so any structure can be placed here and nothing checks
	 * its shape at compile time.
	 */
	private Object Data;
	private Object Variant;
	private String SpecialRequest;
	/**
	 * The distance is kept as text rather than a number.
	 */
	private String DistanceInMeters;

	/**
	 * Queue and preparation times are plain ints that stay 0 until set.
	 */
	private int QueueTime;
	private int PreparationTime;



	/**
	 * Order and login coordinates are stored as separate pairs, and all four stay 0.0 until set.
	 */
	private double OrderLatitude;
	private double OrderLongitude;
	private double LoginLatitude;
	private double LoginLongitude;

	private String PromoCode;
	
	private boolean IsWebOrder = false;
	private String CouponWalletID;
	/**
	 * Date and time travel as a string; this class applies no format to it.
	 */
	private String CurrentDateTime;

	public String getCommandType() {
		return CommandType;
	}

	public void setCommandType(String commandType) {
		this.CommandType = commandType;
	}

	public int getCustomerId() {
		return CustomerID;
	}

	public void setCustomerId(int customerId) {
		this.CustomerID = customerId;
	}

	public long getMerchantLocationId() {
		return MerchantLocationID;
	}

	public void setMerchantLocationId(long merchantLocationId) {
		this.MerchantLocationID = merchantLocationId;
	}

	public int getCardDetailId() {
		return CardDetailID;
	}

	public void setCardDetailId(int cardDetailId) {
		this.CardDetailID = cardDetailId;
	}

	public Object getData() {
		return Data;
	}

	public void setData(Object data) {
		this.Data = data;
	}

	public Object getVariant() {
		return Variant;
	}

	public void setVariant(Object variant) {
		this.Variant = variant;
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

	public void setCouponWalletID(String CouponWalletID) {
		this.CouponWalletID = CouponWalletID;
	}
	
	public String getCouponWalletID() {
		return CouponWalletID;
	}
	
	public String getCurrentDateTime() {
		return CurrentDateTime;
	}

	public void setCurrentDateTime(String CurrentDateTime) {
		this.CurrentDateTime = CurrentDateTime;
	}


	
}
