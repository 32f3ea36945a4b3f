/*
 * Request body for pricing an order: merchant location id, current date-time as text and the
 * products; unlike the other request models here it has no command-type field.
 */
package ca.lannotia.model;

import ca.lannotia.model.ProductModels.Product;

import java.util.ArrayList;

/**
 * Model class for hitting http for getting request.
 * Convert object of GetTotalPriceRequestModel to JSON
 *
 */
public class GetTotalPriceRequestModel {

	public void setMerchantLocationID(long merchantLocationID) {
		MerchantLocationID = merchantLocationID;
	}

	public long getMerchantLocationID() {
		return MerchantLocationID;
	}

	public void setCurrentDateTime(String currentDateTime) {
		CurrentDateTime = currentDateTime;
	}

	public String getCurrentDateTime() {
		return CurrentDateTime;
	}

	public void setProducts(ArrayList<Product> products) {	Products = products;	}
	public ArrayList<Product> getProducts() {	return Products;	}

	private long MerchantLocationID;
	private String CurrentDateTime;
	/**
	 * Typed ArrayList, so setProducts takes only an ArrayList, and it stores the caller's list
	 * itself rather than a copy.
	 */
	private ArrayList<Product> Products;
}
