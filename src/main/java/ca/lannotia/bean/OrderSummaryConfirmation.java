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
