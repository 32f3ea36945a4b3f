/*
 * Describes one merchant in a coupon's MerchantRestrictions list: its ID, its name, its logo text
 * and an Allowed flag, plus LocationRestrictionModel entries for its individual locations. Nothing
 * in this class relates the merchant-level Allowed flag to the flags on its locations.
 */
package ca.lannotia.model.CouponModels;

import java.util.ArrayList;

public class MerchantRestriction {
    private long MerchantID;
    private String MerchantName;
    /**
     * Defaults to false when it is never set.
     */
    private boolean Allowed;
    private String MerchantLogo;
    /**
     * Null until set; the setter stores the given list reference itself, so later changes to that
     * list show through this object.
     */
    private ArrayList<LocationRestrictionModel> LocationRestrictions;

    public  void setMerchantID(long merchantID){
        this.MerchantID=merchantID;
    }

    public long getMerchantID(){
        return this.MerchantID;
    }

    public void setMerchantName(String merchantName){
        this.MerchantName=merchantName;
    }

    public String getMerchantName(){
        return this.MerchantName;
    }

    public void setMerchantLogo(String merchantLogo){
        this.MerchantLogo=merchantLogo;
    }

    public String getMerchantLogo(){
        return this.MerchantLogo;
    }

    public void setLocationRestrictions(ArrayList<LocationRestrictionModel> locationRestrictions){
        this.LocationRestrictions= locationRestrictions;
    }

    public ArrayList<LocationRestrictionModel> getLocationRestrictions(){
        return this.LocationRestrictions;
    }

    public void setAllowed(boolean allowed){
        this.Allowed=allowed;
    }

    public boolean getAllowed(){
        return this.Allowed;
    }
}
