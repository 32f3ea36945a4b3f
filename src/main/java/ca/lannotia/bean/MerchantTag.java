/*
 * Holds a tax rate, a gst string and a group of d-prefixed values; one twelve-argument constructor
 * sets them all, and each can later be changed through its setter. equals and hashCode look only
 * at tax, gst, dBool, dRadius, dCharge, dTime and dAmount. Because dStart, dEnd, dExc, dS and dE
 * are ignored, two tags that differ only in those fields are equal and hash alike.
 */
package ca.lannotia.bean;

public class MerchantTag {

	private double tax;
	private String gst;
	private int dBool;
	private long dRadius;
	private double dCharge;
	private int dTime;
	private double dAmount;
	private double dStart;
	private double dEnd;
	private String dExc;
	private String dS;
	private String dE;

	/**
	 * All twelve arguments are positional, and several share the type double, so swapping two of
	 * them still compiles.
	 */
	public MerchantTag(double tax, String gst, int dBool, long dRadius, double dCharge, int dTime, double dAmount, double dStart, double dEnd, String dExc, String dS, String dE) {
		this.tax = tax;
		this.gst = gst;
		this.dBool = dBool;
		this.dRadius = dRadius;
		this.dCharge = dCharge;
		this.dTime = dTime;
		this.dAmount = dAmount;
		this.dStart = dStart;
		this.dEnd = dEnd;
		this.dExc = dExc;
		this.dS = dS;
		this.dE = dE;
	}

	@Override
	public boolean equals(Object o) {
		if(this == o)
			return true;
		if(o == null || getClass() != o.getClass())
			return false;

		MerchantTag that = (MerchantTag)o;

		// dAmount is compared with != rather than Double.compare, so NaN never matches itself and
		// 0.0 matches -0.0, unlike the dCharge and tax checks below.
		if(dAmount != that.dAmount)
			return false;
		if(dBool != that.dBool)
			return false;
		if(dRadius != that.dRadius)
			return false;
		if(dTime != that.dTime)
			return false;
		if(Double.compare(that.dCharge, dCharge) != 0)
			return false;
		if(Double.compare(that.tax, tax) != 0)
			return false;
		// A null gst equals only another null gst.
		if(gst != null ? !gst.equals(that.gst) : that.gst != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result;
		long temp;
		temp = Double.doubleToLongBits(tax);
		// Folds the 64-bit tax bits into an int by XORing the high and low halves; for example,
		// bits 0x0000000100000002 give 1 ^ 2 = 3.
		result = (int)(temp ^ (temp >>> 32));
		// Each step multiplies the running result by 31 before adding the next field, so the order
		// of fields changes the hash.
		result = 31 * result + (gst != null ? gst.hashCode() : 0);
		result = 31 * result + dBool;
		result = 31 * result + (int)(dRadius ^ (dRadius >>> 32));
		temp = Double.doubleToLongBits(dCharge);
		result = 31 * result + (int)(temp ^ (temp >>> 32));
		result = 31 * result + dTime;
		// The cast truncates, so amounts of 2.1 and 2.9 both contribute 2, while equal amounts
		// always contribute the same value.
		result = 31 * result + (int)dAmount;
		return result;
	}

	public double getTax() {
		return tax;
	}

	public String getGst() {
		return gst;
	}

	public void setGst(String gst) {
		this.gst = gst;
	}

	public void setTax(double tax) {
		this.tax = tax;
	}

	public int getdBool() {
		return dBool;
	}

	public void setdBool(int dBool) {
		this.dBool = dBool;
	}

	public long getdRadius() {
		return dRadius;
	}

	public void setdRadius(long dRadius) {
		this.dRadius = dRadius;
	}

	public double getdCharge() {
		return dCharge;
	}

	public void setdCharge(double dCharge) {
		this.dCharge = dCharge;
	}

	public int getdTime() {
		return dTime;
	}

	public void setdTime(int dTime) {
		this.dTime = dTime;
	}

	public double getdAmount() {
		return dAmount;
	}

	public void setdAmount(double dAmount) {
		this.dAmount = dAmount;
	}

	public double getdStart() {
		return dStart;
	}

	public void setdStart(double dStart) {
		this.dStart = dStart;
	}

	public double getdEnd() {
		return dEnd;
	}

	public void setdEnd(double dEnd) {
		this.dEnd = dEnd;
	}

	public String getdExc() {
		return dExc;
	}

	public void setdExc(String dExc) {
		this.dExc = dExc;
	}

	public String getdS() {
		return dS;
	}

	public void setdS(String dS) {
		this.dS = dS;
	}

	public String getdE() {
		return dE;
	}

	public void setdE(String dE) {
		this.dE = dE;
	}
}
