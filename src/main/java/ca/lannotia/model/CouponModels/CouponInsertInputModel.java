/*
 * Carries a customer ID, a coupon name and a date-time string together as one input for inserting
 * a coupon; all three are plain properties.
 */
package ca.lannotia.model.CouponModels;

public class CouponInsertInputModel {

    private long CustomerID;
    private String CouponName;
    /**
     * Kept as text; nothing in this class parses or checks its format.
     */
    private String CurrentDateTime;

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

    public String getCurrentDateTime() {
        return CurrentDateTime;
    }

    public void setCurrentDateTime(String currentDateTime) {
        CurrentDateTime = currentDateTime;
    }
}
