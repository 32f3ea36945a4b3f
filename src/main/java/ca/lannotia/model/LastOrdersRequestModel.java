package ca.lannotia.model;

/**
 * Model class for hitting http for last order in merchant request.
 * convert object of LastOrdersRequestModel to JSON 
 */
public class LastOrdersRequestModel {

	private String CommandType;
	/**
	 * CustomerId is an int here but a long or String in other request models. Ids above 2147483647
	 * cannot be held in it.
	 */
	private int CustomerId;
	private long MerchantLocationId;
	/**
	 * Latitude and Longitude are primitives, so leaving them unset gives 0.0, 0.0 rather than an
	 * absent value.
	 */
	private double Latitude;
	private double Longitude;

	/**
	 * Default constructor 
	 */
	public LastOrdersRequestModel() {
		// The command is preset on construction and must stay exactly as written.
		this.CommandType = "customerslastthreeordersv2";
	}

	/**
	 * @return The CommandType
	 */
	public String getCommandType() {
		return CommandType;
	}

	/**
	 * @param CommandType:the Command type for getting last order at a merchant
	 */
	public void setCommandType(String CommandType) {
		this.CommandType = CommandType;
	}

	/**
	 * @return:The CustomerId
	 */
	public int getCustomerId() {
		return CustomerId;
	}

	/**
	 * @param CustomerId:the customer id for getting last order at a merchant
	 */
	public void setCustomerId(int CustomerId) {
		this.CustomerId = CustomerId;
	}

	/**
	 * @return:The MerchantLocationId
	 */
	public long getMerchantLocationId() {
		return MerchantLocationId;
	}

	/**
	 * @param MerchantLocationId:the merchant location id for getting last order at a
	 *                                                merchant
	 */
	public void setMerchantLocationId(long MerchantLocationId) {
		this.MerchantLocationId = MerchantLocationId;
	}

	/**
	 * 
	 * @return:The latitude
	 */
	public double getLatitude() {
		return Latitude;
	}

	/**
	 * @param latitude:the latitude for getting last order
	 */
	public void setLatitude(double latitude) {
		this.Latitude = latitude;
	}

	/**
	 * 
	 * @return:The longitude
	 */
	public double getLongitude() {
		return Longitude;
	}

	/**
	 * @param longitude:the longitude for getting last order
	 */
	public void setLongitude(double longitude) {
		this.Longitude = longitude;
	}
}
