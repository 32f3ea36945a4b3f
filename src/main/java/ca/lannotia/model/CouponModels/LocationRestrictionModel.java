/*
 * Describes one merchant location inside a MerchantRestriction: its ID and name, an Allowed flag,
 * and its address as a MerchantLocationModel. All four fields are plain properties with no checks.
 */
package ca.lannotia.model.CouponModels;

import ca.lannotia.model.MerchantLocationModel;

public class LocationRestrictionModel {
    private long LocationID;
    private String LocationName;
    /**
     * A primitive boolean, so a location built without calling setAllowed reads as false.
     */
    private boolean Allowed;
    private MerchantLocationModel Address;

    public void setLocationID(long locationID){
        this.LocationID= locationID;
    }

    public long getLocationID(){
        return this.LocationID;
    }

    public void setLocationName(String locationName){
        this.LocationName= locationName;
    }

    public String getLocationName(){
        return this.LocationName;
    }

    public void setAllowed(boolean allowed){
        this.Allowed= allowed;
    }

    public boolean getAllowed(){
        return this.Allowed;
    }

    public void setAddress(MerchantLocationModel address){
        this.Address= address;
    }

    public MerchantLocationModel getAddress(){
        return this.Address;
    }
}
