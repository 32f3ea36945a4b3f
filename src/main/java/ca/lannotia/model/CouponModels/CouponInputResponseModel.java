/*
 * Pairs a display message with one CustomerCouponModels coupon; both fields are plain get/set
 * properties with no checks.
 */
package ca.lannotia.model.CouponModels;

public class CouponInputResponseModel {
    private String DisplayMessage;
    /**
     * Null until setCustomerCoupon is called.
     */
    private CustomerCouponModels CustomerCoupon;

    public String getDisplayMessage() {
        return DisplayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        DisplayMessage = displayMessage;
    }

    public CustomerCouponModels getCustomerCoupon() {
        return CustomerCoupon;
    }

    public void setCustomerCoupon(CustomerCouponModels customerCoupon) {
        CustomerCoupon = customerCoupon;
    }
}
