/*
 * Holds the result of a promo code check: a result string plus the discount value, its type and
 * its cap, each stored and returned as given. No discount or cap is applied here; whoever reads
 * these fields must combine them with the order amount.
 */
package ca.lannotia.model;

public class PromocodeReponseModelResult {
    private double Discount;
    private String DiscountType;
    /**
     * Stored beside Discount with nothing here enforcing it, so limiting the discount by this cap
     * is left to the reader.
     */
    private double DiscountCap;
    /**
     * Plain text; its possible values are not checked in this class.
     */
    private String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public double getDiscount() {
        return Discount;
    }

    public void setDiscount(double discount) {
        Discount = discount;
    }

    public String getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(String discountType) {
        DiscountType = discountType;
    }

    public double getDiscountCap() {
        return DiscountCap;
    }

    public void setDiscountCap(double discountCap) {
        DiscountCap = discountCap;
    }
}
