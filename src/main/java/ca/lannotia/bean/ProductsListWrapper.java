package ca.lannotia.bean;

import ca.lannotia.model.MenuProductModel;

import java.util.ArrayList;

/**
 * Wrapper class for MenuProductModel with CurrentDateTime
 *
 */
public class ProductsListWrapper {

	/**
	 * Declared as ArrayList, not List, so setters need that concrete type. The list is stored and
	 * returned as given, without a copy.
	 */
	private ArrayList<MenuProductModel> ProductsList;
	private String CurrentDateTime;

	/**
	 * @return the productsList
	 */
	public ArrayList<MenuProductModel> getProductsList() {
		return ProductsList;
	}

	public void setProductsList(ArrayList<MenuProductModel> productsList) {
		ProductsList = productsList;
	}

	/**
	 * @return the currentDateTime
	 */
	public String getCurrentDateTime() {
		return CurrentDateTime;
	}

	/**
	 * @param currentDateTime the currentDateTime to set
	 */
	public void setCurrentDateTime(String currentDateTime) {
		this.CurrentDateTime = currentDateTime;
	}

}
