/*
 * Holds one CreditcardResultModel in its OrderResult field, with plain get and set accessors.
 */
package ca.lannotia.model;

public class PaymentOrderResult {

	private CreditcardResultModel OrderResult;

	public CreditcardResultModel getOrderResult() {
		return OrderResult;
	}

	public void setOrderResult(CreditcardResultModel orderResult) {
		this.OrderResult = orderResult;
	}
	
}
