/*
 * Bundles the parts of an order summary response: tax figures, totals, happy-hour data and the
 * list of product lines.
 */
package ca.lannotia.model;

import java.util.ArrayList;

public class OrderSummaryResponseWrapper {
	private OrderSummaryTaxModel Tax;
	private OrderSummaryTotalsModel Totals;
	private HappyHourModel HappyHour;
	private ArrayList<OrderSummaryResponseModel> Products;

	public OrderSummaryTaxModel getTax() {
		return Tax;

	}

	public void setTax(OrderSummaryTaxModel Modeltax) {
		this.Tax = Modeltax;
	}

	public OrderSummaryTotalsModel getTotals() {
		return Totals;
	}

	public HappyHourModel getHappyHour() {
		return HappyHour;
	}

	/**
	 * The product list is read and written under the name OrderSummary rather than Products.
	 */
	public ArrayList<OrderSummaryResponseModel> getOrderSummary() {
		return Products;
	}

	public void setOrderSummary(
			ArrayList<OrderSummaryResponseModel> ProductsResponse) {
		this.Products = ProductsResponse;
	}

}
