package ca.lannotia.bean;

/**
 * Model class to parse one address of a Merchant's detail response. The address may hold several
 * lines separated by "\n".
 */
public class Address {

	/**
	 * The field has the class's own name, as in WaitingTime.
	 */
	private String Address;

	public String getAddress() {
		return Address;
	}
}
