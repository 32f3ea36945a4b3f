package ca.lannotia.model;

/**
 * Adds a card to the customer's saved cards, with CommandType defaulting to addcustomercreditcard.
 * Month and year are sent as typed, and the card number and CVV stay Strings so leading zeros are
 * kept.
 */
public class UpdateCreditCardRequestModel {

    private String CommandType = "addcustomercreditcard";
    private String CardNumber;
    private String CityName;
    private String CVVNumber;
    private int ExpiryMonth;
    private int ExpiryYear;
    private String FirstName;
    private String LastName;
    private String PostalCode;
    private String StateName;
    private String StreetName;
    /**
     * 0 for a new card.
     */
    private int CardDetailId;
    private String CountryCode;
    private int CustomerId;

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setCVVNumber(String cVVNumber) {
        CVVNumber = cVVNumber;
    }

    public void setExpiryMonth(int expiryMonth) {
        ExpiryMonth = expiryMonth;
    }

    public void setExpiryYear(int expiryYear) {
        ExpiryYear = expiryYear;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setPostalCode(String postalCode) {
        PostalCode = postalCode;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public void setStreetName(String streetName) {
        StreetName = streetName;
    }

    public void setCardDetailId(int cardDetailId) {
        CardDetailId = cardDetailId;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public void setCustomerId(int customerId) {
        CustomerId = customerId;
    }
}
