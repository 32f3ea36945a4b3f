package ca.lannotia.model;

import java.util.ArrayList;

/**
 * Model class for last orders result.
 * convert JSON to object of LastOrderResultWrapper
 */
public class LastOrderResultWrapper{

	/**
	 * This stays null when the reply omits LastOrder, so callers must check it before use.
	 */
	private ArrayList<LastOrderResponseModel> LastOrder;
	public ArrayList<LastOrderResponseModel> getLastOrder() {
		return LastOrder;
	}
	public void setLastOrder(ArrayList<LastOrderResponseModel> lastOrder) {
		this.LastOrder = lastOrder;
	}
}
