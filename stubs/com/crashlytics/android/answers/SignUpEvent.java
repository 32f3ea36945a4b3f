// Plain stand-in for an Answers analytics event (the service is not served here).
package com.crashlytics.android.answers;

public class SignUpEvent extends AnswersEvent<SignUpEvent> {

    public SignUpEvent putSuccess(boolean success) {
        return put("success", success);
    }
}
