/*
 * Holds a coupon's redemption cap Max and the count Redeemed so far;
 * CustomerCouponModels.compareTo treats Max minus Redeemed at or below 0 as used up.
 */
package ca.lannotia.model.CouponModels;

public class RedemptionLimitModel {

    private int Max;
    private int Redeemed;

    public int getMax() {
        return Max;
    }

    public void setMax(int max) {
        Max = max;
    }

    public int getRedeemed() {
        return Redeemed;
    }

    public void setRedeemed(int redeemed) {
        Redeemed = redeemed;
    }
}
