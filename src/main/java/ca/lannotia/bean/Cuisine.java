/*
 * Holds a cuisine id and name plus a mutable checked flag, each kept in a plain field with a
 * getter and a setter.
 */
package ca.lannotia.bean;

public class Cuisine {
	private int CuisineId;
	private String CuisineName;

	/**
	 * Defaults to false; unlike the other two fields, it is not named with a leading capital.
	 */
	private boolean isChecked;

	public int getCuisineId() {
		return CuisineId;
	}

	public void setCuisineId(int cuisineId) {
		CuisineId = cuisineId;
	}

	public String getCuisineName() {
		return CuisineName;
	}

	public void setCuisineName(String cuisineName) {
		CuisineName = cuisineName;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

}
