package ca.lannotia.model;

/**
 * Model class of order details result.
 * convert JSON to object of CreditcardResultModel
 */
public class CreditcardResultModel {

	/**
	 * Field names follow the reply's capitalized JSON keys, so renaming one changes the key it
	 * binds to. Numeric fields keep 0 when their key is absent.
	 */
	private int OrderID;
	private String PaymentReceipt;
	private String MerchantLogo;
	private String MerchantAddress;
	private String ContactNumber;
	/**
	 * Latitude and Longitude are primitive doubles, so a missing position reads as 0.0, 0.0 rather
	 * than null.
	 */
	private double Latitude;
	private double Longitude;
	/**
	 * TotalInQueue and CurrentInQueue are two separate counts, and nothing here checks that
	 * CurrentInQueue stays within TotalInQueue.
	 */
	private int TotalInQueue;
	private int CurrentInQueue;
	/**
	 * LocationAddress is a MerchantLocationModel, separate from the MerchantAddress string below.
	 * Both can be filled at the same time.
	 */
	private MerchantLocationModel LocationAddress;
	private double WaitingTime;
	
	private String OrderStatusText;
	private String OrderStatusMessage;
	/**
	 * The getter is named isIsFavoriteOrder because the field name itself starts with Is.
	 */
	private boolean IsFavoriteOrder;
	
	/**
	 * Default constructor 
	 */
	public CreditcardResultModel() {
	}

	/**
	 * 
	 * @return
	 * The OrderID
	 */
	public int getOrderID() {
		return OrderID;
	}

	/**
	 * 
	 * @param orderId
	 * 
	 */
	public void setOrderID(int orderId) {
		this.OrderID = orderId;
	}

	/**
	 * 
	 * @return
	 * The paymentReceipt
	 */
	public String getPaymentReceipt() {
		return PaymentReceipt;
	}

	/**
	 * 
	 * @param paymentReceipt
	 * 
	 */
	public void setPaymentReceipt(String paymentReceipt) {
		this.PaymentReceipt = paymentReceipt;
	}

	/**
	 * 
	 * @return
	 * The merchantLogo
	 */
	public String getMerchantLogo() {
		return MerchantLogo;
	}

	/**
	 * 
	 * @param merchantLogo
	 * 
	 */
	public void setMerchantLogo(String merchantLogo) {
		this.MerchantLogo = merchantLogo;
	}

	/**
	 * 
	 * @return
	 * The contactNumber
	 */
	public String getContactNumber() {
		return ContactNumber;
	}

	/**
	 * 
	 * @param contactNumber
	 * 
	 */
	public void setContactNumber(String contactNumber) {
		this.ContactNumber = contactNumber;
	}

	/**
	 * 
	 * @return
	 * The latitude
	 */
	public double getLatitude() {
		return Latitude;
	}

	/**
	 * 
	 * @param latitude
	 * 
	 */
	public void setLatitude(double latitude) {
		this.Latitude = latitude;
	}

	/**
	 * 
	 * @return
	 * The longitude
	 */
	public double getLongitude() {
		return Longitude;
	}

	/**
	 * 
	 * @param longitude
	 * 
	 */
	public void setLongitude(double longitude) {
		this.Longitude = longitude;
	}

	/**
	 * 
	 * @return
	 * The totalInQueue
	 */
	public int getTotalInQueue() {
		return TotalInQueue;
	}

	/**
	 * 
	 * @param totalInQueue
	 * 
	 */
	public void setTotalInQueue(int totalInQueue) {
		this.TotalInQueue = totalInQueue;
	}

	/**
	 * 
	 * @return
	 * The currentInQueue
	 */
	public int getCurrentInQueue() {
		return CurrentInQueue;
	}

	/**
	 * 
	 * @param currentInQueue
	 * 
	 */
	public void setCurrentInQueue(int currentInQueue) {
		this.CurrentInQueue = currentInQueue;
	}

	/**
	 * 
	 * @return
	 * The LocationAddress
	 */
	public MerchantLocationModel getLocationAddress() {
		return LocationAddress;
	}

	/**
	 * 
	 * @param merchantAddress
	 * 
	 */
	public void setLocationAddress(MerchantLocationModel merchantAddress) {
		// The parameter is named merchantAddress, but it sets LocationAddress, not
		// MerchantAddress.
		this.LocationAddress = merchantAddress;
	}

	/**
	 * 
	 * @return
	 * The waitingTime
	 */
	public double getWaitingTime() {
		return WaitingTime;
	}

	/**
	 * 
	 * @param waitingTime
	 * 
	 */
	public void setWaitingTime(double waitingTime) {
		this.WaitingTime = waitingTime;
	}


	/**
	 * @return The OrderStatusText
	 */
	public String getOrderStatusText() {
		return OrderStatusText;
	}

	/**
	 * @param OrderStatusText
	 */
	public void setOrderStatusText(String OrderStatusText) {
		this.OrderStatusText = OrderStatusText;
	}


	/**
	 * @return The OrderStatusMessage
	 */
	public String getOrderStatusMessage() {
		return OrderStatusMessage;
	}

	/**
	 * @param OrderStatusMessage
	 */
	public void setOrderStatusMessage(String OrderStatusMessage) {
		this.OrderStatusMessage = OrderStatusMessage;
	}


	/**
	 * @return The IsFavoriteOrder
	 */
	public boolean isIsFavoriteOrder() {
		return IsFavoriteOrder;
	}

	/**
	 * @param IsFavoriteOrder
	 */
	public void setIsFavoriteOrder(boolean IsFavoriteOrder) {
		this.IsFavoriteOrder = IsFavoriteOrder;
	}

	public void setMerchantAddress(String merchantAddress) {
		MerchantAddress = merchantAddress;
	}

	public String getMerchantAddress() {
		return MerchantAddress;
	}
}
