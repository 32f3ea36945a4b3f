package ca.lannotia.model;

/**
 * A vaulted PayPal account: Value is the vault id, Text the payer e-mail shown to the user.
 */
public class PaypalVault {

    private String Value;
    private String Text;

    public String getValue() {
        return Value;
    }

    public String getText() {
        return Text;
    }
}
