package ca.lannotia.bean;

public class VariantAndSubVariantReqHandler {
	private String CommandType="getvariantandsubvariantlist";
	private long ProductId;

	public VariantAndSubVariantReqHandler(long productId) {
		super();
		ProductId = productId;
	}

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
		this.CommandType = commandType;
	}

	/**
	 * @return the productId
	 */
	public long getProductId() {
		return ProductId;
	}

	/**
	 * @param productId the productId to set
	 */
	public void setProductId(long productId) {
		this.ProductId = productId;
	}
}
