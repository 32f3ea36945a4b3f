package ca.lannotia.model;

/**
 * Model class for hitting http for last order detail request.
 * convert object of LastOrderDetailRequestModel to JSON 
 */
public class LastOrderDetailRequestModel {

	private String CommandType;
	private String OrderId;


	/**
	 * Default constructor 
	 */
	public LastOrderDetailRequestModel() {
		// The command is preset on construction. OrderId is a String here, but
		// LastOrderResponseModel holds it as a long, so it must be converted before it is set.
		this.CommandType = "reorderdetails";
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
	 * @return The OrderId
	 */
	public String getOrderId() {
		return OrderId;
	}

	/**
	 * @param OrderId
	 */
	public void setOrderId(String OrderId) {
		this.OrderId = OrderId;
	}

}
