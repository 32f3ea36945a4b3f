package ca.lannotia.bean;

/**
 * Model class to parse the opening hours of a Merchant's detail response. Times are "HH:mm:ss".
 */
public class MerchantTiming {

	private String StartTime;
	private String EndTime;

	public String getStartTime() {
		return StartTime;
	}

	public String getEndTime() {
		return EndTime;
	}
}
