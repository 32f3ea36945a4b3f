/*
 * Holds a happy-hour reply: an error code, a message, and merchant lists for current and upcoming
 * happy hours.
 */
package ca.lannotia.model;

import java.util.List;

public class HappyHourTrendingResponseModel {
	/**
	 * No setter exists, so ErrorCode stays 0 unless the field is written directly.
	 */
	public long getErrorCode() {
		return ErrorCode;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public List<MerchantModel> getHappyHoursLocations() {
		return HappyHoursLocations;
	}

	public void setHappyHoursLocations(List<MerchantModel> happyHoursLocations) {
		HappyHoursLocations = happyHoursLocations;
	}

	/**
	 * Also getter-only; the list stays null unless the field is written directly.
	 */
	public List<MerchantModel> getUpcomingHappyHoursLocations() {
		return UpcomingHappyHoursLocations;
	}


	private long ErrorCode;
	private String Message;
	private List<MerchantModel> HappyHoursLocations;
	private List<MerchantModel> UpcomingHappyHoursLocations;
}
