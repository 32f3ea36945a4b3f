package ca.lannotia.model;

import java.util.List;

public class CreditCardResultWrapper {

	/**
	 * The card list stays null if the reply has no dtDetails, so check it before iterating.
	 */
	private List<CreditCardListResultWrapper> dtDetails;


	/**
	 * Default constructor 
	 */
	public CreditCardResultWrapper() {
	}

	/**
	 * @return:The dtDetails
	 */
	public List<CreditCardListResultWrapper> getDtDetails() {
		return dtDetails;
	}

	/**
	 * @param dtDetails:the list of credit cards
	 */
	public void setDtDetails(List<CreditCardListResultWrapper> dtDetails) {
		this.dtDetails = dtDetails;
	}

}
