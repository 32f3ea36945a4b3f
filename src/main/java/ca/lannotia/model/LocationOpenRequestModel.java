package ca.lannotia.model;

/*
 * This class is to create JSON request body
 */
public class LocationOpenRequestModel {

	private  String CommandType;
	private String CurrentDateTime;
	/**
	 * This is a boxed Long, so it stays null until set, unlike the primitive long
	 * MerchantLocationID in GetTotalPriceRequestModel.
	 */
	private Long MerchantLocationID;

	/**
	 * @return:The CommandType
	 */
	public String getCommandType() {
		return CommandType;
	}
	/**
	 * Default constructor, sets the command type for Restaurant Open.
	 */
	public LocationOpenRequestModel() {
		// The command is preset here, but MerchantLocationID and CurrentDateTime still have to be
		// set.
		this.CommandType = "LocationOpen";
	}

	/**
	 * @param CommandType:the command type for Restaurant Open.
	 */
	public void setCommandType(String CommandType) {
		this.CommandType = CommandType;
	}

	/**
	 * @return:The MerchantLocationID
	 */
	public Long getMerchantLocationID() {
		return MerchantLocationID;
	}
	/**
	 * @param merchantLocationID:sets the merchant location id for Restaurant Open.
	 */
	public void setMerchantLocationID(Long merchantLocationID) {
		MerchantLocationID = merchantLocationID;
	}

	/**
	 * @return:The CurrentDateTime
	 */
	public String getCurrentDateTime() {
		return CurrentDateTime;
	}
	/**
	 * @param currentDateTime:sets the current date and time for Restaurant Open.
	 */
	public void setCurrentDateTime(String currentDateTime) {
		CurrentDateTime = currentDateTime;
	}

}
