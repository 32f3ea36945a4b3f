/*
 * Request object built around a merchant location id; the command type starts at a fixed default
 * string, and both values can be replaced through their setters.
 */
package ca.lannotia.bean;

public class MerchantInfoRequest {
	private String CommandType = "GetMerchantInformation";
	private long MerchantLocationId;

	/**
	 * This is the only constructor, so every instance is created with an id.
	 */
	public MerchantInfoRequest(long merchantLocationId) {
		MerchantLocationId = merchantLocationId;
	}

	public String getCommandType() {
		return CommandType;
	}

	public void setCommandType(String commandType) {
		this.CommandType = commandType;
	}

	public long getMerchantLocationId() {
		return MerchantLocationId;
	}

	public void setMerchantLocationId(long merchantLocationId) {
		this.MerchantLocationId = merchantLocationId;
	}
}
