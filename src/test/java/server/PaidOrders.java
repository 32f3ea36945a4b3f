package server;

import android.content.Context;

import java.util.HashMap;

import ca.lannotia.model.OrderSummaryModelWrapper;
import ca.lannotia.requests.CheckOutRequests;

/** Test code's hand on the replacement server's switches: a paid order through the app's own checkout request, the order clock. */
public final class PaidOrders {

    private PaidOrders() {
    }

    /** Places the order as the cart's checkout does, with the billing stand-in set to paid for this call only. */
    public static CheckOutRequests place(Context context, HashMap<Integer, OrderSummaryModelWrapper> order,
            int customerId, long locationId, int cardDetailId, String specialRequest) {
        Billing.paidInTests = true;
        try {
            CheckOutRequests request = new CheckOutRequests();
            request.PaymentWithCreditCard(context, order, customerId, locationId, cardDetailId, specialRequest,
                    1, 4, "300", 0);
            return request;
        } finally {
            Billing.paidInTests = false;
        }
    }

    /** Sets the billing stand-in to paid, or back to unpaid, for the checkout a test drives through the screens. */
    public static void paid(boolean paid) {
        Billing.paidInTests = paid;
    }

    /** Moves the order clock by this many ms from the real time (0 puts it back). */
    public static void shiftClock(long ms) {
        Orders.clockShiftInTests = ms;
    }
}
