/*
 * Declares eight accessor pairs through which Realm reads and writes a stored login result, seven
 * over strings and one over a boxed Double.
 */
package io.realm;

/**
 * One realmGet$/realmSet$ pair per stored field of LoginResultModel,
 * implemented by LoginResultModel and by LoginResultModelRealmProxy.
 */
public interface LoginResultModelRealmProxyInterface {
    public String realmGet$CustomerId();
    public void realmSet$CustomerId(String value);
    public String realmGet$Message();
    public void realmSet$Message(String value);
    public String realmGet$FirstName();
    public void realmSet$FirstName(String value);
    public String realmGet$LastName();
    public void realmSet$LastName(String value);
    public String realmGet$Phone();
    public void realmSet$Phone(String value);
    public String realmGet$Picture();
    public void realmSet$Picture(String value);
    public String realmGet$EmailId();
    public void realmSet$EmailId(String value);
    /**
     * Wallet is a boxed Double, so a stored wallet may be null, and unboxing it then throws.
     */
    public Double realmGet$Wallet();
    public void realmSet$Wallet(Double value);
}
