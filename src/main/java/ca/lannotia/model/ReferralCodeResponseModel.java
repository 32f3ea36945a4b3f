/*
 * Holds a referral code response: a message to display and the referral coupon it carries, both
 * stored as given. The coupon is kept by reference, so changes to that ReferralCouponModel after
 * it is set show through getReferralCoupon.
 */
package ca.lannotia.model;

public class ReferralCodeResponseModel {
    private String DisplayMessage;
    /**
     * Null until its setter is called.
     */
    private ReferralCouponModel ReferralCoupon;

    public String getDisplayMessage() {
        return DisplayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        DisplayMessage = displayMessage;
    }

    public ReferralCouponModel getReferralCoupon() {
        return ReferralCoupon;
    }

    public void setReferralCoupons(ReferralCouponModel referralCoupon) {
        ReferralCoupon = referralCoupon;
    }
}
