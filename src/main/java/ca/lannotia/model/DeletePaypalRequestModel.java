package ca.lannotia.model;

/**
 * Model class for hitting http for delete paypal request.
 * convert object of DeletePaypalRequestModel to JSON 
 */
public class DeletePaypalRequestModel {

	private String CommandType;
	private String VaultId;


	/**
	 * Default constructor 
	 */
	public DeletePaypalRequestModel() {
		// The command is preset on construction, so only VaultId needs setting before sending.
		// VaultId is passed through as given.
		this.CommandType = "deletepaypalvault";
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
	 * @return The VaultId
	 */
	public String getVaultId() {
		return VaultId;
	}

	/**
	 * @param VaultId
	 */
	public void setVaultId(String VaultId) {
		this.VaultId = VaultId;
	}


}
