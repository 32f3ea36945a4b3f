/*
 * Carries a checkout reply: a message meant for display and the placed order's details as a
 * CreditcardResultModel; both stay null until their setters run.
 */
package ca.lannotia.model;

public class CheckOutResponseModel {

	private String DisplayMessage;

	/**
	 * Reuses the order-detail type, so receipt, queue and location data arrive nested here.
	 */
	private CreditcardResultModel OrderDetails;

	/**
	 * Default constructor 
	 */
	public CheckOutResponseModel() {
	}

	/**
	 * @return The DisplayMessage
	 */
	public String getDisplayMessage() {
		return DisplayMessage;
	}

	/**
	 * @param DisplayMessage
	 */
	public void setDisplayMessage(String DisplayMessage) {
		this.DisplayMessage = DisplayMessage;
	}

	/**
	 * @return The OrderDetails
	 */
	public CreditcardResultModel getOrderDetails() {
		return OrderDetails;
	}

	/**
	 * @param OrderDetails
	 */
	public void setOrderDetails(CreditcardResultModel OrderDetails) {
		this.OrderDetails = OrderDetails;
	}

}
