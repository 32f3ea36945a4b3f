/*
 * Holds a PayPal vault transaction request whose command defaults to "vaulttransactionv2",
 * carrying the amount, an untyped product and sub-variant, order location and timing, and promo
 * discount data. Each field has a plain getter and setter with no checks or computation. In
 * particular, Discount and DiscountType are stored alongside Amount but nothing here applies one
 * to the other, so any discounted total must be worked out by the caller. Field names end in "Id"
 * where the sibling request classes use "ID", and anything that maps by field name sees these
 * exact spellings.
 */
package ca.lannotia.model;

public class PaymentWithPaypalRequestModel {

    /**
     * Preset command name; setCommandType overwrites it with whatever is passed, null included.
     */
    private String CommandType="vaulttransactionv2";
    private int CustomerId;
    private long MerchantLocationId;
    private String VaultId;
    /**
     * Held as text, so the caller chooses the number format and no rounding or currency handling
     * happens here.
     */
    private String Amount;
    /**
     * Object-typed, so any value is accepted and readers must cast to the real type.
     */
    private Object Product;
    /**
     * Object-typed like Product, with the same need to cast on read.
     */
    private Object SubVariant;
    private String SpecialRequest;
    /**
     * The distance is text, so callers parse it before any arithmetic.
     */
    private String DistanceInMeters;
    private int QueueTime;
    private int PreparationTime;
    /**
     * Order and login coordinates default to 0.0 when unset, which is a real position.
     */
    private double OrderLatitude;
    private double OrderLongitude;
    private double LoginLatitude;
    private double LoginLongitude;
    /**
     * The promo code is kept as text and is not checked here.
     */
    private String PromoCode;
    /**
     * Stored as given; whether it is an amount or a rate is carried separately in DiscountType.
     */
    private double Discount;
    private String DiscountType;

    public String getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(String discountType) {
        DiscountType = discountType;
    }

    public String getCommandType() {
        return CommandType;
    }

    public void setCommandType(String commandType) {
        CommandType = commandType;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int customerId) {
        CustomerId = customerId;
    }

    public long getMerchantLocationId() {
        return MerchantLocationId;
    }

    public void setMerchantLocationId(long merchantLocationId) {
        MerchantLocationId = merchantLocationId;
    }

    /**
     * These accessors spell the name with a lowercase v, so reflection that derives property names
     * from getters and setters finds "vaultId".
     */
    public String getvaultId() {
        return VaultId;
    }

    public void setvaultId(String vaultId) {
        VaultId = vaultId;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public Object getProduct() {
        return Product;
    }

    public void setProduct(Object product) {
        Product = product;
    }

    public Object getSubVariant() {
        return SubVariant;
    }

    public void setSubVariant(Object subVariant) {
        SubVariant = subVariant;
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

    public String getPromoCode() {
        return PromoCode;
    }

    public void setPromoCode(String promoCode) {
        PromoCode = promoCode;
    }

    public double getDiscount() {
        return Discount;
    }

    public void setDiscount(double discount) {
        Discount = discount;
    }
}
