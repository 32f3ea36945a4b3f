package ca.lannotia.utils;

import java.text.DecimalFormat;

public class Utils
{
    /**
     * The label of a coupon's discount, as OrderSummary applies it: "P" or "Percentage" gives the
     * percent, e.g. "10% OFF" or "12.5% OFF"; "D" or "Dollars" gives the flat amount with two
     * decimals, e.g. "$5.00 OFF". Any other type (or null) gives no discount, so the label is
     * empty.
     */
    public static String getCouponDiscount(String discountType, double amount)
    {
        if ("P".equals(discountType) || "Percentage".equals(discountType))
        {
            return new DecimalFormat("0.##").format(amount) + "% OFF";
        }
        else if ("D".equals(discountType) || "Dollars".equals(discountType))
        {
            return "$" + new DecimalFormat("0.00").format(amount) + " OFF";
        }
        return "";
    }
}
