/*
 * Request body asking for one customer's saved credit cards; the constructor presets the command
 * name, so a caller normally sets only the customer id.
 */
package ca.lannotia.model;

public class CustomerCreditCardsListRequestModel {

	private String CommandType;
	/**
	 * Primitive long, so an unset id reads as 0 rather than null.
	 */
	private long CustomerId;
	

	/**
	 * Default constructor 
	 */
	public CustomerCreditCardsListRequestModel() {
		this.CommandType = "getcustomercreditcardslist";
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
	 * @return The CustomerId
	 */
	public long getCustomerId() {
		return CustomerId;
	}

	/**
	 * @param CustomerId
	 */
	public void setCustomerId(long CustomerId) {
		this.CustomerId = CustomerId;
	}

	
}
