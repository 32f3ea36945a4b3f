// Plain stand-in for Answers analytics (the service is not served here): it logs the events it is
// given (tag "Answers").
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers instance = new Answers();

    public static Answers getInstance() {
        return instance;
    }

    public void logSignUp(SignUpEvent event) {
        log(event);
    }

    public void logContentView(ContentViewEvent event) {
        log(event);
    }

    public void logAddToCart(AddToCartEvent event) {
        log(event);
    }

    public void logPurchase(PurchaseEvent event) {
        log(event);
    }

    private void log(AnswersEvent event) {
        Log.i("Answers", event.toString());
    }
}
