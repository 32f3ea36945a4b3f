/*
 * Holds one PayPal-paid order request: the same order, location, timing and coupon fields as
 * PaymentRequestModel, but with a String VaultID in place of the int card id. Each field has a
 * getter and setter that store or return the value unchanged, with no validation, defaults beyond
 * the initialisers, or derived values. The two classes share no supertype, so code that fills one
 * from the other must copy field by field. The Products list is held by reference, so later
 * changes to the caller's list show up in this request too.
 */
package ca.lannotia.model;

import ca.lannotia.model.ProductModels.Product;

import java.util.ArrayList;

public class PaymentRequestModelForPaypal {

    private int CustomerID;
    private long MerchantLocationID;
    /**
     * Text reference to the stored PayPal payment source; null until setVaultID is called.
     */
    private String VaultID;
    private String SpecialRequest;
    /**
     * A String like the card request's distance, so both request types take the same preformatted
     * value.
     */
    private String DistanceInMeters;
    private int QueueTime;
    private int PreparationTime;
    /**
     * Order and login coordinates are kept as two pairs and default to 0.0, which cannot be told
     * apart from a real reading at that point.
     */
    private double OrderLatitude;
    private double OrderLongitude;
    private double LoginLatitude;
    private double LoginLongitude;
    private boolean IsWebOrder=false;
    /**
     * Starts as an empty string, as do KikUserName and CouponName, so they are non-null until a
     * setter stores null.
     */
    private String KikChatID="";;
    private String KikUserName="";
    private String CurrentDateTime;
    /**
     * A long that reads as zero when no coupon was set.
     */
    private long CustomerCouponsID;
    private String CouponName="";





    /**
     * Null until setProducts is called; the getter returns the stored list itself, not a copy.
     */
    private ArrayList<Product> Products;

    public int getCustomerId() {
        return CustomerID;
    }

    public void setCustomerId(int customerId) {
        CustomerID = customerId;
    }

    public long getMerchantLocationId() {
        return MerchantLocationID;
    }

    public void setMerchantLocationId(long merchantLocationId) {
        MerchantLocationID = merchantLocationId;
    }

    public String getVaultID() {
        return VaultID;
    }

    public void setVaultID(String vaultID) {
        VaultID = vaultID;
    }

    public String getSpecialRequest() {
        return SpecialRequest;
    }

    public void setSpecialRequest(String specialRequest) {
        SpecialRequest = specialRequest;
    }

    public String getDistanceInMeters() {
        return DistanceInMeters;
    }

    public void setDistanceInMeters(String distanceInMeters) {
        DistanceInMeters = distanceInMeters;
    }

    public int getQueueTime() {
        return QueueTime;
    }

    public void setQueueTime(int queueTime) {
        QueueTime = queueTime;
    }

    public int getPreparationTime() {
        return PreparationTime;
    }

    public void setPreparationTime(int preparationTime) {
        PreparationTime = preparationTime;
    }

    public double getOrderLatitude() {
        return OrderLatitude;
    }

    public void setOrderLatitude(double orderLatitude) {
        OrderLatitude = orderLatitude;
    }

    public double getOrderLongitude() {
        return OrderLongitude;
    }

    public void setOrderLongitude(double orderLongitude) {
        OrderLongitude = orderLongitude;
    }

    public double getLoginLatitude() {
        return LoginLatitude;
    }

    public void setLoginLatitude(double loginLatitude) {
        LoginLatitude = loginLatitude;
    }

    public double getLoginLongitude() {
        return LoginLongitude;
    }

    public void setLoginLongitude(double loginLongitude) {
        LoginLongitude = loginLongitude;
    }

    public String getKikChatID() {
        return KikChatID;
    }

    public void setKikChatID(String kikChatID) {
        KikChatID = kikChatID;
    }

    public ArrayList<Product> getProducts() {
        return Products;
    }

    public void setProducts(ArrayList<Product> products) {
        Products = products;
    }

    public String getCurrentDateTime() {
        return CurrentDateTime;
    }

    public void setCurrentDateTime(String currentDateTime) {
        CurrentDateTime = currentDateTime;
    }

    public String getKikUserName() {
        return KikUserName;
    }

    public void setKikUserName(String kikUserName) {
        KikUserName = kikUserName;
    }

    public long getCustomerCouponsID() {
        return CustomerCouponsID;
    }

    public void setCustomerCouponsID(long customerCouponsID) {
        CustomerCouponsID = customerCouponsID;
    }

    public String getCouponName() {
        return CouponName;
    }

    public void setCouponName(String couponName) {
        CouponName = couponName;
    }
}
