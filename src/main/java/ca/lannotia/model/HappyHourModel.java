/*
 * Describes one happy-hour offer: what it applies to, start and end times as text, a discount
 * type, and separate percent and dollar amounts.
 */
package ca.lannotia.model;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class shape, so adding or changing
 * fields can stop older serialized copies from reading back.
 */
public class HappyHourModel implements Serializable{
	public String getAppliesTo() {
		return AppliesTo;
	}

	public void setAppliesTo(String appliesTo) {
		AppliesTo = appliesTo;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getDiscountType() {
		return DiscountType;
	}

	public void setDiscountType(String discountType) {
		DiscountType = discountType;
	}

	public double getDiscountPercent() {
		return DiscountPercent;
	}

	public void setDiscountPercent(double discountPercent) {
		DiscountPercent = discountPercent;
	}

	public double getDiscountDollars() {
		return DiscountDollars;
	}

	public void setDiscountDollars(double discountDollars) {
		DiscountDollars = discountDollars;
	}

	private String AppliesTo;
	private String StartTime;
	private String EndTime;
	/**
	 * Nothing here ties DiscountType to which amount field applies; both amounts default to 0.0.
	 */
	private String DiscountType;
	private double DiscountPercent;
	private double DiscountDollars;
}
