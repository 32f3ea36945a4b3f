package ca.lannotia.bean;

import ca.lannotia.model.OrderSummaryResponseWrapper;

public class OrderSummaryWrapper {

	private String DisplayMessage;
	private OrderSummaryResponseWrapper OrderSummary;

	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		// Returns DisplayMessage. The accessors say error message, but both refer to this one
		// field.
		return DisplayMessage;
	}

	/**
	 * @param displayMessage
	 *            the errorMessage to set
	 */
	public void setErrorMessage(String displayMessage) {
		this.DisplayMessage = displayMessage;
	}

	/**
	 * @return the orderSummary
	 */
	public OrderSummaryResponseWrapper getOrderSummary() {
		return OrderSummary;
	}

	/**
	 * @param orderSummary
	 *            the orderSummary to set
	 */
	public void setOrderSummary(OrderSummaryResponseWrapper orderSummary) {
		this.OrderSummary = orderSummary;
	}
}
