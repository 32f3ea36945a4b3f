/*
 * Describes one customer coupon: its validity window and discount terms, the merchants and
 * locations it names through MerchantRestriction and LocationRestrictionModel, its redemption
 * limits and its integration restrictions. Two flags, isAllowedinThisMerchant and IsExpired, are
 * set from outside through their setters and are never worked out from the other fields. compareTo
 * reads those flags together with RedemptionLimits to order coupons, so that under an ascending
 * sort the coupons allowed here, unexpired and with redemptions left come before the rest.
 */
package ca.lannotia.model.CouponModels;

import java.util.ArrayList;

public class CustomerCouponModels implements Comparable<CustomerCouponModels>{

    private long ID;
    private  int TypeID;
    private String Description;
    /**
     * ValidFrom and ValidUntil are kept as text; nothing in this class parses them, and IsExpired
     * is not derived from them.
     */
    private String ValidFrom;
    private String ValidUntil;
    private ArrayList<MerchantRestriction> MerchantRestrictions;
    private String DiscountType;
    private double Amount;
    private double Cap;
    private double MinimumSpend;
    private boolean HappyHourAllowed;
    private RedemptionLimitModel RedemptionLimits;
    private ArrayList<IntegrationRestrictionModel> IntegrationRestrictions;
    /**
     * Defaults to true, and IsExpired to false, so a coupon whose flags were never set passes the
     * first two checks in compareTo and is ordered by its redemptions alone.
     */
    private boolean isAllowedinThisMerchant=true;
    private boolean IsExpired=false;

    public CustomerCouponModels(){

    }

    /**
     * Checks are tried in this order: merchant restriction, then expiry, then remaining
     * redemptions. The first check on which the two coupons differ decides the result, and 0
     * means they differ on none.
     */
    @Override
    public int compareTo(CustomerCouponModels another) {

        // A coupon that is barred here sorts after this one, or ties with it when this one is
        // barred too; for example, this allowed and another barred gives -1.
        if (!another.getAllowedinThisMerchant()){
            return this.getAllowedinThisMerchant() ? -1 : 0;
        }

        // Reached only when another is allowed, so this barred coupon goes after it.
        if (!this.getAllowedinThisMerchant()){
            return 1;
        }

        // Two expired coupons tie at 0; when only this one has expired, it goes after another.
        if(this.getIsExpired()){
            return another.getIsExpired() ? 0 : 1;
        }

        // Here this coupon is unexpired, so an expired other coupon goes after it.
        if(another.getIsExpired()){
            return -1;
        }

        // A null RedemptionLimits counts as redemptions left. Remaining is Max minus Redeemed, so
        // Max 5 with Redeemed 5 leaves 0, and the coupon is placed after one with some left.
        int anotherleft = another.getRedemptionLimits()!=null ? another.getRedemptionLimits().getMax()-another.getRedemptionLimits().getRedeemed() : 1;
        // This coupon counts as used up only when it has limits and Max minus Redeemed is 0 or
        // less; for example, Max 3 with Redeemed 4 gives -1. A null RedemptionLimits skips
        // straight to the final return.
        if (this.getRedemptionLimits()!=null){
            int redeemed= this.getRedemptionLimits().getRedeemed();
                int max= this.getRedemptionLimits().getMax();
                int couponleft=max-redeemed;
                if (couponleft<=0) {
               return anotherleft<=0 ? 0 : 1;
                }
        }

        // This coupon still has redemptions left, so it goes before another with none left and
        // ties with one that has some.
        return anotherleft<=0 ? -1 : 0;

    }

    /**
     * Boxes the primitive ID as a Long, so the result is never null and reads 0 when the ID was
     * never set.
     */
    public Long getID() {
        return ID;
    }

    public void setID(long id) {
        ID = id;
    }

    public int getTypeID(){return  TypeID;}

    public void setTypeID(int typeID) { TypeID=typeID;}

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getValidFrom() {
        return ValidFrom;
    }

    public void setValidFrom(String validFrom) {
        ValidFrom = validFrom;
    }

    public String getValidUntil() {
        return ValidUntil;
    }

    public void setValidUntil(String validUntil) {
        ValidUntil = validUntil;
    }

    public ArrayList<MerchantRestriction> getMerchantRestrictions() {
        return MerchantRestrictions;
    }

    public void setMerchantRestrictions(ArrayList<MerchantRestriction> merchantRestrictions) {
        MerchantRestrictions = merchantRestrictions;
    }

    public String getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(String discountType) {
        DiscountType = discountType;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public double getCap() {
        return Cap;
    }

    public void setCap(double cap) {
        Cap = cap;
    }

    public double getMinimumSpend() {
        return MinimumSpend;
    }

    public void setMinimumSpend(double minimumSpend) {
        MinimumSpend = minimumSpend;
    }

    public boolean getHappyHourAllowed() {
        return HappyHourAllowed;
    }

    public void setHappyHourAllowed(boolean happyHourAllowed) {
        HappyHourAllowed = happyHourAllowed;
    }

    public RedemptionLimitModel getRedemptionLimits() {
        return RedemptionLimits;
    }

    public void setRedemptionLimits(RedemptionLimitModel redemptionLimits) {
        RedemptionLimits = redemptionLimits;
    }

    public ArrayList<IntegrationRestrictionModel> getIntegrationRestrictions() {
        return IntegrationRestrictions;
    }

    public void setIntegrationRestrictions(ArrayList<IntegrationRestrictionModel> integrationRestrictions) {
        IntegrationRestrictions = integrationRestrictions;
    }

    public void setAllowedinThisMerchant(boolean allowedinThisMerchant){
        this.isAllowedinThisMerchant=allowedinThisMerchant;
    }

    public boolean getAllowedinThisMerchant(){
        return this.isAllowedinThisMerchant;
    }

    public void setIsExpired(boolean isExpired){
        this.IsExpired=isExpired;
    }

    public boolean getIsExpired(){
        return this.IsExpired;
    }
}
