/*
 * Persists a merchant's name and its logo and banner image strings as a Realm object, read and
 * written only through plain getters and setters.
 */
package ca.lannotia.model;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * Extending RealmObject with this annotation is what makes Realm store these three fields.
 */
@RealmClass
public class MerchantImageModel extends RealmObject {

    private String Name;
    private String LogoMerchant;
    private String LogoBanner;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLogoMerchant() {
        return LogoMerchant;
    }

    public void setLogoMerchant(String logoMerchant) {
        LogoMerchant = logoMerchant;
    }

    public String getLogoBanner() {
        return LogoBanner;
    }

    public void setLogoBanner(String logoBanner) {
        LogoBanner = logoBanner;
    }
}
