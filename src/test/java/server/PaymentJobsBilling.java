package server;

/** Lets the payment tests set the billing stand-in to paid, and back to unpaid. */
public final class PaymentJobsBilling {

    private PaymentJobsBilling() {
    }

    public static void paid(boolean paid) {
        Billing.paidInTests = paid;
    }
}
