/*
 * Holds one saved card, filled through setters from the card list reply. Only the card id, the
 * masked number and the card type have getters, so the other fields are kept but never read back
 * through this class.
 */
package ca.lannotia.model;

/**
 * A saved card, filled field by field from the card list reply. CardNumber is the masked number,
 * and callers show its last four characters.
 */
public class CreditCardListResultWrapper {

    private int CardDetailId;
    private String CardNumber;
    /**
     * Primitive ints, so an expiry that is never set reads 0.
     */
    private int ExpiryMonth;
    private int ExpiryYear;
    /**
     * Null when the reply had a single space.
     */
    private String CVVNumber;
    private String CardType;
    /**
     * The billing name and address are stored as given, with no check on empty values.
     */
    private String FirstName;
    private String LastName;
    private String Street;
    private String PostalCode;
    private String City;
    private String State;
    private String CountryCode;

    public int getCardDetailId() {
        return CardDetailId;
    }

    /**
     * Stays 0 if the reply handling never calls this.
     */
    public void setCardDetailId(int cardDetailId) {
        CardDetailId = cardDetailId;
    }

    /**
     * Callers take the last four characters, so the value must be at least four characters long.
     */
    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public void setExpiryMonth(int expiryMonth) {
        ExpiryMonth = expiryMonth;
    }

    public void setExpiryYear(int expiryYear) {
        ExpiryYear = expiryYear;
    }

    public void setCVVNumber(String cVVNumber) {
        CVVNumber = cVVNumber;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setStreet(String street) {
        Street = street;
    }

    public void setPostalCode(String postalCode) {
        PostalCode = postalCode;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setState(String state) {
        State = state;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }
}
