// Replacement of the app's server: the billing stand-in behind card and PayPal checkout. It
// answers unpaid: every charge is declined. No setting, argument or data file can change that;
// only test code (under src/test, package server) may set paidInTests.
package server;

final class Billing {

    /** Set only by code under src/test. */
    static volatile boolean paidInTests = false;

    private Billing() {
    }

    /** Charges the amount to the source (a saved card or a PayPal vault); true only when paid. */
    static boolean charge(double amount, String source) {
        boolean paid = paidInTests;
        System.out.println("[billing stand-in] charge of " + amount + " to " + source + ": " + (paid ? "paid (test)" : "declined"));
        return paid;
    }
}
