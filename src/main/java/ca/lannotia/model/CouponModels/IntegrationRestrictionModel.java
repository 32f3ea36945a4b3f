/*
 * Holds only the name of one integration restriction listed on a coupon.
 */
package ca.lannotia.model.CouponModels;

public class IntegrationRestrictionModel {
    private String Name;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
