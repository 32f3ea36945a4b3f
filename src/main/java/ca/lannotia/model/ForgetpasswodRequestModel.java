package ca.lannotia.model;

public class ForgetpasswodRequestModel {

	private String CommandType;
	private String EmailId;


	/**
	 * Default constructor 
	 */
	public ForgetpasswodRequestModel() {
		// Unlike the lowercase commands in the other request models, this one is mixed case, so
		// keep it exactly as written. After construction EmailId is the only field left to set.
		this.CommandType = "ForgotPassword";
	}

	/**
	 * @return:The CommandType
	 */
	public String getCommandType() {
		return CommandType;
	}

	/**
	 * @param CommandType:the command type for ForgetPassword
	 */
	public void setCommandType(String CommandType) {
		this.CommandType = CommandType;
	}


	/**
	 * @return:The EmailId
	 */
	public String getEmailId() {
		return EmailId;
	}

	/**
	 * @param EmailId:the email id for ForgetPassword
	 */
	public void setEmailId(String EmailId) {
		this.EmailId = EmailId;
	}

}
