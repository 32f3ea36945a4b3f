/*
 * Carries grand totals for a response, each as a pair of a regular figure and a happy-hour figure.
 * It also holds the happy-hour savings and a grand total after the promo code. Values are stored
 * as set and never derived here.
 */
package ca.lannotia.model;

public class OrderSummaryTotalsModel {
	private double GrandTotal;
	private double GrandTotalHappyHour;
	private double TotalWithoutTax;
	private double TotalWithoutTaxHappyHour;
	/**
	 * HappyHourSavings comes from the caller; it is not computed from the paired totals.
	 */
	private double HappyHourSavings;
    
    private double GrandTotalPromoCode;

	public double getGrandTotal() {
		return GrandTotal;
	}

	public void setGrandTotal(double grandTotal) {
		GrandTotal = grandTotal;
	}

	/**
	 * The accessors named TotalHappyHour read and write the GrandTotalHappyHour field.
	 */
	public double getTotalHappyHour() {
		return GrandTotalHappyHour;
	}

	public void setTotalHappyHour(double grandTotalHappyHour) {
		GrandTotalHappyHour = grandTotalHappyHour;
	}

	public double getTotalWithoutTax() {
		return TotalWithoutTax;
	}

	public void setTotalWithoutTax(double totalWithoutTax) {
		TotalWithoutTax = totalWithoutTax;
	}

	public double getTotalWithoutTaxHappyHour() {
		return TotalWithoutTaxHappyHour;
	}

	public void setTotalWithoutTaxHappyHour(double totalWithoutTaxHappyHour) {
		TotalWithoutTaxHappyHour = totalWithoutTaxHappyHour;
	}

	public double getHappyHourSavings() {
		return HappyHourSavings;
	}

	public void setHappyHourSavings(double happyHourSavings) {
		HappyHourSavings = happyHourSavings;
	}

    public double getGrandTotalPromoCode()
    {
        return GrandTotalPromoCode;
    }

    public void setGrandTotalPromoCode(double grandTotalPromoCode)
    {
        GrandTotalPromoCode = grandTotalPromoCode;
    }
}
