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
        assertEquals(0.15, small.getTaxAmount(), 1e-9);
        assertEquals(3 * 1.10, small.getTotal(), 1e-9);

        OrderSummary big = new OrderSummary(10, 0.13, 0.05);
        assertEquals(1.3, big.getTaxAmount(), 1e-9);
        assertEquals(0.5, big.getServiceAmount(), 1e-9);
        assertEquals(11.8, big.getTotal(), 1e-9);
    }

    @Test
    public void couponsAreCappedAndNeverGoBelowZero() {
        OrderSummary line = new OrderSummary(10, 0.13, 0.05);
        line.setPromoCode("P", 50, 2);
        assertEquals(2, line.getAppliedDiscountAmount(), 1e-9);
        assertEquals(9.8, line.getTotalWithPromo(), 1e-9);

        line.setPromoCode("D", 20, 0);
        assertEquals(11.8, line.getAppliedDiscountAmount(), 1e-9);
        assertEquals(0, line.getTotalWithPromo(), 1e-9);

        line.setPromoCode("D", 1.8, 0);
        assertEquals(3, line.getTotalWithPromoAndHappyHour(7), 1e-9);
        assertEquals(0, line.getTotalWithPromoAndHappyHour(20), 1e-9);
    }
}
