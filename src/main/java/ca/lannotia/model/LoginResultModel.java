/*
 * Stores the signed-in customer's profile as a Realm object keyed by customer id. Each public
 * getter and setter delegates to a realmGet$ or realmSet$ method rather than touching a field; on
 * a managed object Realm's proxy subclass overrides those methods to read and write the database,
 * while on an unmanaged instance they fall through to the plain fields below. Field names,
 * accessor names and the proxy interface have to stay in step for this to work.
 */
package ca.lannotia.model;

import io.realm.LoginResultModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Model class for the logged-in user's profile.
 */
@RealmClass
public class LoginResultModel extends RealmObject implements LoginResultModelRealmProxyInterface {
	/**
	 * Realm keeps CustomerId unique among stored profiles, so saving a second profile with the
	 * same id updates or clashes with the first instead of adding a row.
	 */
	@PrimaryKey
	private String CustomerId;
	private String EmailId;
	private String FirstName;
	private String LastName;
	private String Message;
	private String Phone;
	private String Picture;
	/**
	 * A boxed Double starting at 0.0 on new instances; setWallet(null) makes it null, and unboxing
	 * that into a double throws NullPointerException.
	 */
	private Double Wallet=0.0;

	/**
	 * Default constructor 
	 */
	public LoginResultModel() {
	}

	/**
	 * @return:The emailId
	 */
	public String getEmailId() {
		// Going through realmGet$ lets a managed proxy return the stored value; reading EmailId
		// directly would only see the unmanaged field.
		return realmGet$EmailId();
	}

	/**
	 * @param emailId:the email id
	 */
	public void setEmailId(String emailId) {
		realmSet$EmailId(emailId);
	}

	/**
	 * 
	 * @return
	 * The firstName
	 */
	public String getFirstName() {
		return realmGet$FirstName();
	}

	/**
	 * 
	 * @param firstName
	 * 
	 */
	public void setFirstName(String firstName) {
		realmSet$FirstName(firstName);
	}

	/**
	 * 
	 * @return
	 * The lastName
	 */
	public String getLastName() {
		return realmGet$LastName();
	}

	/**
	 * 
	 * @param lastName
	 * 
	 */
	public void setLastName(String lastName) {
		realmSet$LastName(lastName);
	}

	/**
	 * 
	 * @return
	 * The phone
	 */
	public String getPhone() {
		return realmGet$Phone();
	}

	/**
	 * 
	 * @param phone
	 * 
	 */
	public void setPhone(String phone) {
		realmSet$Phone(phone);
	}

	/**
	 * 
	 * @return
	 * The picture
	 */
	public String getPicture() {
		return realmGet$Picture();
	}

	/**
	 * 
	 * @param picture
	 * 
	 */
	public void setPicture(String picture) {
		realmSet$Picture(picture);
	}

	/**
	 * 
	 * @return
	 * The customerId
	 */
	public String getCustomerId() {
		return realmGet$CustomerId();
	}

	/**
	 * 
	 * @param customerId
	 * 
	 */
	public void setCustomerId(String customerId) {
		// Realm refuses primary-key changes on an object it already manages, so set the id before
		// the object is saved.
		realmSet$CustomerId(customerId);
	}

	/**
	 * 
	 * @return
	 * The msg
	 */
	public String getMessage() {
		return realmGet$Message();
	}

	/**
	 * 
	 * @param msg
	 * 
	 */
	public void setMessage(String msg) {
		realmSet$Message(msg);
	}

	public void setWallet(Double wallet) {
		realmSet$Wallet(wallet);
	}

	public Double getWallet() {
		return realmGet$Wallet();
	}

	/* Start LoginResultModelRealm interface methods */

	@Override
	public String realmGet$CustomerId() {
		return CustomerId;
	}

	@Override
	public String realmGet$EmailId() {
		return EmailId;
	}

	@Override
	public String realmGet$FirstName() {
		return FirstName;
	}

	@Override
	public String realmGet$LastName() {
		return LastName;
	}

	@Override
	public String realmGet$Message() {
		return Message;
	}

	@Override
	public String realmGet$Phone() {
		return Phone;
	}

	@Override
	public String realmGet$Picture() {
		return Picture;
	}

	@Override
	public Double realmGet$Wallet() {
		return Wallet;
	}

	/**
	 * These plain field writes run only on unmanaged instances; the proxy replaces them once Realm
	 * manages the object.
	 */
	@Override
	public void realmSet$CustomerId(String CustomerId) {
		this.CustomerId = CustomerId;
	}

	@Override
	public void realmSet$EmailId(String EmailId) {
		this.EmailId = EmailId;
	}

	@Override
	public void realmSet$FirstName(String FirstName) {
		this.FirstName = FirstName;
	}

	@Override
	public void realmSet$LastName(String LastName) {
		this.LastName = LastName;
	}

	@Override
	public void realmSet$Message(String Message) {
		this.Message = Message;

	}

	@Override
	public void realmSet$Phone(String Phone) {
		this.Phone = Phone;
	}

	@Override
	public void realmSet$Picture(String Picture) {
		this.Picture = Picture;
	}

	@Override
	public void realmSet$Wallet(Double Wallet) {
		this.Wallet = Wallet;
	}

	/* End LoginResultModelRealm interface methods */
}
