/*
 * Request body for paying with a card entered at checkout. Besides the customer, location, amount,
 * order contents, timing, coordinate and promo fields, it carries the card number, expiry, CVV and
 * the cardholder's name and address. CommandType and CountryCode start with fixed values that
 * their setters can replace. Fields are held exactly as set; nothing here formats or checks them.
 * The promo code accessors are spelled getPromocode and setPromocode, in a different case from the
 * stored-card requests.
 */
package ca.lannotia.model;

public class PaymentByNewCreditCardRequestModelv1 {

	

	

	private String CommandType = "paymentbynewcreditcardv1";
	private int CustomerId;
	private long MerchantLocationId;
	/**
	 * The card number and CVV are strings, so any leading zeros are kept as entered.
	 */
	private String CardNumber;
	/**
	 * Expiry month and year are separate ints, with no range check here; both stay 0 until set.
	 */
	private int ExpiryMonth;
	private int ExpiryYear;
	private String CVVNumber;
	private double Amount;
	private String FirstName;
	private String LastName;
	private String StreetName;
	private String PostalCode;
	private String CityName;
	private String StateName;
	/**
	 * Default country code, used unless setCountryCode replaces it.
	 */
	private String CountryCode = "IN";
	/**
	 * Product and SubVariant are typed as Object, so the caller decides their structure.
	 */
	private Object Product;
	private Object SubVariant;
	private String SpecialRequest;
	/**
	 * The distance is kept as text rather than a number.
	 */
	private String DistanceInMeters;

	/**
	 * Queue and preparation times stay 0 until set.
	 */
	private int QueueTime;
	private int PreparationTime;



	/**
	 * Order and login coordinates are separate pairs and stay 0.0 until set.
	 */
	private double OrderLatitude;
	private double OrderLongitude;
	private double LoginLatitude;
	private double LoginLongitude;

	private String PromoCode;
	
	/**
	 * Discount is a plain amount carried with the request; unlike the stored-card model, no
	 * discount type travels with it.
	 */
	private double Discount;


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

	public String getCardNumber() {
		return CardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.CardNumber = cardNumber;
	}

	public int getExpiryMonth() {
		return ExpiryMonth;
	}

	public void setExpiryMonth(int expiryMonth) {
		this.ExpiryMonth = expiryMonth;
	}

	public int getExpiryYear() {
		return ExpiryYear;
	}

	public void setExpiryYear(int expiryYear) {
		this.ExpiryYear = expiryYear;
	}

	public String getCVVNumber() {
		return CVVNumber;
	}

	public void setCVVNumber(String cVVNumber) {
		this.CVVNumber = cVVNumber;
	}

	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		this.Amount = amount;
	}

	public String getFirstName() {
		return FirstName;
	}

	public void setFirstName(String firstName) {
		this.FirstName = firstName;
	}

	public String getLastName() {
		return LastName;
	}

	public void setLastName(String lastName) {
		this.LastName = lastName;
	}

	public String getStreetName() {
		return StreetName;
	}

	public void setStreetName(String streetName) {
		this.StreetName = streetName;
	}

	public String getPostalCode() {
		return PostalCode;
	}

	public void setPostalCode(String postalCode) {
		this.PostalCode = postalCode;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		this.CityName = cityName;
	}

	public String getStateName() {
		return StateName;
	}

	public void setStateName(String stateName) {
		this.StateName = stateName;
	}

	public String getCountryCode() {
		return CountryCode;
	}

	public void setCountryCode(String countryCode) {
		this.CountryCode = countryCode;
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

	/**
	 * The getter and setter spelled Promocode read and write the PromoCode field.
	 */
	public String getPromocode() {
		return PromoCode;
	}

	public void setPromocode(String promocode) {
		this.PromoCode = promocode;
	}

	public double getDiscount() {
		return Discount;
	}

	public void setDiscount(double discount) {
		this.Discount = discount;
	}
	


}
