/*
 * Holds a newer PayPal order request in which the product and its variant travel as untyped Object
 * values and the command name is preset to "CheckoutPayPalV2". Every field has a getter and setter
 * that store or return the value as given, with no checks. Some fields are declared after the
 * methods that use them, which Java allows; declaration order in the class body changes nothing.
 * Coupon data is carried as a String wallet id and a promo code rather than the numeric coupon id
 * of the older request classes.
 */
package ca.lannotia.model;

public class PaymentWithPaypalNewRequestModel {

    private int CustomerID;
    private String SpecialRequest;
    /**
     * Distance as text, so the caller decides its format and units.
     */
    private String DistanceInMeters;
    private int QueueTime;
    private int PreparationTime;
    /**
     * Order and login coordinate pairs default to 0.0 until set, and zero is a valid coordinate,
     * not a "missing" marker.
     */
    private double OrderLatitude;
    private double OrderLongitude;
    private double LoginLatitude;
    private double LoginLongitude;


    private String VaultID;
    /**
     * Preset so a new instance already names its command; setCommandType can replace it, including
     * with null.
     */
    private String CommandType="CheckoutPayPalV2";
    private long MerchantLocationID;
    /**
     * Typed as Object, so any value is accepted and whoever reads it must cast to the real type,
     * with a ClassCastException if the guess is wrong.
     */
    private Object Data;
    /**
     * Object-typed like Data, with the same need to cast on read.
     */
    private Object Variant;


    public String getCommandType() {
        return CommandType;
    }

    public void setCommandType(String commandType) {
        CommandType = commandType;
    }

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

    public Object getData() {
        return Data;
    }

    public void setData(Object data) {
        Data = data;
    }

    public Object getVariant() {
        return Variant;
    }

    public void setVariant(Object variant) {
        Variant = variant;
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

    /**
     * Starts false; these three fields are declared mid-class but are ordinary instance fields
     * like the ones above.
     */
    private boolean IsWebOrder=false;
    private String CurrentDateTime;
    /**
     * Null until setPromoCode is called; no check of the code happens in this class.
     */
    private String PromoCode;

    public String getPromoCode() {
        return PromoCode;
    }

    public void setPromoCode(String promoCode) {
        PromoCode = promoCode;
    }







    /**
     * This setter and its getter refer to CouponWalletID, declared further down; field lookup in
     * Java does not depend on where in the class the field is written.
     */
    public void setCouponWalletID(String couponWalletID) {
        CouponWalletID = couponWalletID;
    }

    public String getCouponWalletID() {
        return CouponWalletID;
    }

    /**
     * The wallet id is kept as text and is null until set.
     */
    private String  CouponWalletID;

    public String getCurrentDateTime() {
        return CurrentDateTime;
    }

    public void setCurrentDateTime(String currentDateTime) {
        CurrentDateTime = currentDateTime;
    }
}
