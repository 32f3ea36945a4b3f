/*
 * Pairs a display message with a CustomerModel customer as one sign-up result; both are plain
 * properties with no checks.
 */
package ca.lannotia.model;

public class SignUpResponseModel {

	private String DisplayMessage;
	private CustomerModel Customer;
	public String getDisplayMessage() {
		return DisplayMessage;
	}
	public void setDisplayMessage(String displayMessage) {
		DisplayMessage = displayMessage;
	}
	public CustomerModel getCustomer() {
		return Customer;
	}
	public void setCustomer(CustomerModel customer) {
		Customer = customer;
	}
	
	
}
