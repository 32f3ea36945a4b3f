package ca.lannotia.model;

/**
 * Model class for hitting http for delete credit card request.
 * convert object of DeleteCreditCardRequestModel to JSON 
 */
public class DeleteCreditCardRequestModel {

	private String CommandType;
	/**
	 * CustomerId is a String here while CardDetailId is an int, so a numeric customer id has to be
	 * turned into text before it is set.
	 */
	private String CustomerId;
	private int CardDetailId;

	/**
	 * Default constructor
	 */
	public DeleteCreditCardRequestModel() {
		// The command is preset on construction and must stay exactly as written, lowercase
		// included.
		this.CommandType = "deletecustomercreditcard";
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
	 * @return The CardDetailId
	 */
	public int getCardDetailId() {
		return CardDetailId;
	}

	/**
	 * @param CardDetailId
	 */
	public void setCardDetailId(int CardDetailId) {
		this.CardDetailId = CardDetailId;
	}


	/**
	 * @return The CustomerId
	 */
	public String getCustomerId() {
		return CustomerId;
	}

	/**
	 * @param CustomerId
	 */
	public void setCustomerId(String CustomerId) {
		this.CustomerId = CustomerId;
	}
}
