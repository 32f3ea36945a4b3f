// Plain stand-in for an Answers analytics event (the service is not served here).
package com.crashlytics.android.answers;

public class PurchaseEvent extends AnswersEvent<PurchaseEvent> {

    public PurchaseEvent putSuccess(boolean success) {
        return put("success", success);
    }
}
