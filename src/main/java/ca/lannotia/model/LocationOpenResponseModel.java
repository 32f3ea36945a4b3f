/*
 * Holds whether a location is open plus its next opening and closing times as text.
 */
package ca.lannotia.model;

public class LocationOpenResponseModel {
	private String NextOpenTime;
	private String NextClosedTime;

	public String getNextOpenTime() {
		return NextOpenTime;
	}

	/**
	 * Despite the parameter name nextClosedTime, this writes NextOpenTime.
	 */
	public void setNextOpenTime(String nextClosedTime) {
		this.NextOpenTime = nextClosedTime;
	}

	public String getNextClosedTime() {
		return NextClosedTime;
	}

	public void setNextClosedTime(String nextClosedTime) {
		this.NextClosedTime = nextClosedTime;
	}

	private 	boolean IsRestaurantOpen;

	public void setIsRestaurantOpen(boolean isRestaurantOpen) {
		IsRestaurantOpen = isRestaurantOpen;
	}

	/**
	 * A capital G and the Is prefix mean bean-style introspection does not see this as the flag's
	 * getter.
	 */
	public boolean GetIsRestaurantOpen() {
		return IsRestaurantOpen;
	}
}
