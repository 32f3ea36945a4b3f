package ca.lannotia.bean;

public class OrderSummaryReqHandler {

	/**
	 * Shares the gettotalprice command with OrderSummaryConfirmation. Variant and Data are plain
	 * strings and stay null until set.
	 */
	private String CommandType="gettotalprice";
	private String Variant;
	private String Data;
	
	/**
	 * @return the commandType
	 */
	public String getCommandType() {
		return CommandType;
	}
	/**
	 * @param commandType the commandType to set
	 */
	public void setCommandType(String commandType) {
		CommandType = commandType;
	}
	/**
	 * @return the variant
	 */
	public String getVariant() {
		return Variant;
	}
	/**
	 * @param variant the variant to set
	 */
	public void setVariant(String variant) {
		Variant = variant;
	}
	/**
	 * @return the data
	 */
	public String getData() {
		return Data;
	}
	/**
	 * @param data the data to set
	 */
	public void setData(String data) {
		Data = data;
	}

}
