/*
 * Checks OrderSummary's arithmetic on a subtotal, a tax rate and a service rate: tax, service
 * charge, total, and a coupon's discount under its type and cap, with a 1e-9 tolerance for
 * floating-point error.
 */
package ca.lannotia.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderSummaryTest {

    @Test
    public void taxUnderAndOverFourDollarsWithService() {
        // under 4 the four-dollar rate replaces the tax rate
        OrderSummary small = new OrderSummary(3, 0.13, 0.05);
        // 3 is under four dollars, so the tax is 3 × 0.05 = 0.15. The total is 3 + 0.15 tax + 0.15
        // service = 3.30.
        assertEquals(0.15, small.getTaxAmount(), 1e-9);
        assertEquals(3 * 1.10, small.getTotal(), 1e-9);

        OrderSummary big = new OrderSummary(10, 0.13, 0.05);
        // 10 × 0.13 = 1.3 tax and 10 × 0.05 = 0.5 service, so the total is 11.8.
        assertEquals(1.3, big.getTaxAmount(), 1e-9);
        assertEquals(0.5, big.getServiceAmount(), 1e-9);
        assertEquals(11.8, big.getTotal(), 1e-9);
    }

    @Test
    public void couponsAreCappedAndNeverGoBelowZero() {
        OrderSummary line = new OrderSummary(10, 0.13, 0.05);
        // 50% of 11.8 is 5.9, capped at 2, which leaves 9.8.
        line.setPromoCode("P", 50, 2);
        assertEquals(2, line.getAppliedDiscountAmount(), 1e-9);
        assertEquals(9.8, line.getTotalWithPromo(), 1e-9);

        line.setPromoCode("D", 20, 0);
        // A 20-dollar discount exceeds 11.8, so the whole total is discounted and the total stops
        // at 0.
        assertEquals(11.8, line.getAppliedDiscountAmount(), 1e-9);
        assertEquals(0, line.getTotalWithPromo(), 1e-9);

        line.setPromoCode("D", 1.8, 0);
        // 11.8 − 1.8 promo − 7 happy hour = 3. With 20 off, the total floors at 0.
        assertEquals(3, line.getTotalWithPromoAndHappyHour(7), 1e-9);
        assertEquals(0, line.getTotalWithPromoAndHappyHour(20), 1e-9);
    }

    @Test
    public void capsBindOnlyAboveThemAndOnlyPercentagesHaveThem() {
        OrderSummary line = new OrderSummary(10, 0.13, 0.05); // 11.80 with tax and service
        line.setPromoCode("Percentage", 10, 5); // 1.18, under the cap
        // 10% of 11.8 is 1.18, below the cap of 5, so the total is 10.62.
        assertEquals(1.18, line.getAppliedDiscountAmount(), 1e-9);
        assertEquals(10.62, line.getTotalWithPromo(), 1e-9);

        line.setPromoCode("P", 50, 0); // a cap of 0 is no cap
        assertEquals(5.9, line.getAppliedDiscountAmount(), 1e-9);
        assertEquals(5.9, line.getTotalWithPromo(), 1e-9);

        line.setPromoCode("Dollars", 5, 2); // the cap is for percentages
        // The dollar type ignores the cap of 2: 11.8 − 5 = 6.8.
        assertEquals(5, line.getAppliedDiscountAmount(), 1e-9);
        assertEquals(6.8, line.getTotalWithPromo(), 1e-9);
    }

    @Test
    public void theFourDollarRateIsForAmountsUnderFourOnly() {
        OrderSummary four = new OrderSummary(4, 0.13, 0);
        four.setFourDollarTaxRate(0.05);
        // Exactly 4 is not under four, so the ordinary rate applies: 4 × 0.13 = 0.52.
        assertEquals(0.52, four.getTaxAmount(), 1e-9);
        assertEquals(4.52, four.getTotal(), 1e-9);
    }
}
