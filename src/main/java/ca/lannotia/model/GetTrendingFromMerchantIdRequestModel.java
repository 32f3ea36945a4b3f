/*
 * Request body for trending items at one merchant location; callers set the location id and the
 * current date-time, both as strings, on top of the preset command name.
 */
package ca.lannotia.model;

public class GetTrendingFromMerchantIdRequestModel {

	private String CommandType;
	/**
	 * A String here, while other requests in this package carry the merchant location id as a
	 * long, so callers convert it.
	 */
	private String MerchantLocationId;
	private String CurrentDateTime;


	/**
	 * Default constructor 
	 */
	public GetTrendingFromMerchantIdRequestModel() {
		// Preset so each new instance already names this command; setCommandType can overwrite it.
		this.CommandType = "GetTrendingByMerchantLocationid";
	}

	/**
	 * @return The CommandType
	 */
	public String getCommandType() {
		return CommandType;
	}

	/**
	 * @param CommandType
	 */
	public void setCommandType(String CommandType) {
		this.CommandType = CommandType;
	}


	/**
	 * @return The MerchantLocationId
	 */
	public String getMerchantLocationId() {
		return MerchantLocationId;
	}

	/**
	 * @param MerchantLocationId
	 */
	public void setMerchantLocationId(String MerchantLocationId) {
		this.MerchantLocationId = MerchantLocationId;
	}


	/**
	 * @return The CurrentDateTime
	 */
	public String getCurrentDateTime() {
		return CurrentDateTime;
	}

	/**
	 * @param CurrentDateTime
	 */
	public void setCurrentDateTime(String CurrentDateTime) {
		this.CurrentDateTime = CurrentDateTime;
	}
}
