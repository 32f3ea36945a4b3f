/*
 * Carries tax figures for a response: a total and a happy-hour total, alongside the service,
 * general, FourDollarTaxRate and combined rates. All values are stored exactly as set, with no
 * calculation in this class.
 */
package ca.lannotia.model;

public class OrderSummaryTaxModel {
	private double Total;
	private double TotalHappyHour;
	private double ServiceTaxRate;
	private double GeneralTaxRate;
	private double FourDollarTaxRate;
	/**
	 * TotalTaxRate is set directly; nothing here computes it from the other rates.
	 */
	private double TotalTaxRate;

	public double getTotal() {
		return Total;
	}

	public void setTotal(double total) {
		Total = total;
	}

	public double getTotalHappyHour() {
		return TotalHappyHour;
	}

	public void setTotalHappyHour(double totalHappyHour) {
		TotalHappyHour = totalHappyHour;
	}

	public double getServiceTaxRate() {
		return ServiceTaxRate;
	}

	public void setServiceTaxRate(double serviceTaxRate) {
		ServiceTaxRate = serviceTaxRate;
	}

	public double getGeneralTaxRate() {
		return GeneralTaxRate;
	}

	public void setGeneralTaxRate(double generalTaxRate) {
		GeneralTaxRate = generalTaxRate;
	}

	public double getFourDollarTaxRate() {
		return FourDollarTaxRate;
	}

	public void setFourDollarTaxRate(double fourDollarTaxRate) {
		FourDollarTaxRate = fourDollarTaxRate;
	}

	public double getTotalTaxRate() {
		return TotalTaxRate;
	}

	public void setTotalTaxRate(double totalTaxRate) {
		TotalTaxRate = totalTaxRate;
	}

}
