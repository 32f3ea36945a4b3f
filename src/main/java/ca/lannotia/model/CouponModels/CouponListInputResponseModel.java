/*
 * Pairs a display message with a whole list of CustomerCouponModels coupons, the list form of
 * CouponInputResponseModel.
 */
package ca.lannotia.model.CouponModels;

import java.util.ArrayList;

public class CouponListInputResponseModel {

    private String DisplayMessage;
    private ArrayList<CustomerCouponModels> CustomerCoupons;

    public String getDisplayMessage() {
        return DisplayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        DisplayMessage = displayMessage;
    }

    /**
     * Although named in the singular, getCustomerCoupon and setCustomerCoupon read and replace the
     * whole CustomerCoupons list, not one element of it.
     */
    public ArrayList<CustomerCouponModels> getCustomerCoupon() {
        return CustomerCoupons;
    }

    public void setCustomerCoupon(ArrayList<CustomerCouponModels> customerCoupons) {
         CustomerCoupons = customerCoupons;
    }
}
