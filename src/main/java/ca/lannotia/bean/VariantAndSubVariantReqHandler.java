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
	 * @return the productCategoryId
	 */
	public long getProductCategoryId() {
		// Named for a category id, but it reads and writes ProductId, the value given to the
		// constructor.
		return ProductId;
	}

	/**
	 * @param productCategoryId the productCategoryId to set
	 */
	public void setProductCategoryId(long productCategoryId) {
		this.ProductId = productCategoryId;
	}
}
