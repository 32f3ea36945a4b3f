package ca.lannotia.bean;

public class OrderSummaryConfirmation {
	
	/**
	 * Same command string as OrderSummaryReqHandler, but this request carries only a product id.
	 */
	private String CommandType="gettotalprice";
	private long ProductId;

	public OrderSummaryConfirmation(long productId) {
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
		CommandType = commandType;
	}

	/**
	 * @return the productCategoryId
	 */
	public long getProductCategoryId() {
		// Named for a category id, but it reads ProductId, the value given to the constructor.
		return ProductId;
	}

	/**
	 * @param productCategoryId the productCategoryId to set
	 */
	public void setProductCategoryId(long productCategoryId) {
		this.ProductId = productCategoryId;
	}

}
