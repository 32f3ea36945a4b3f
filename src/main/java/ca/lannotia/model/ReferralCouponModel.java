/*
 * Holds a referral coupon's name and the id of its customer, both stored as given. The customer id
 * is a long here, while the payment request classes in this package keep theirs as int.
 */
package ca.lannotia.model;

public class ReferralCouponModel {

    private String CouponName;
    private long CustomerID;

    public long getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(long customerID) {
        CustomerID = customerID;
    }

    public String getCouponName() {
        return CouponName;
    }

    public void setCouponName(String couponName) {
        CouponName = couponName;
    }
}
