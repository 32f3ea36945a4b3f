// Plain stand-in for an Answers analytics event (the service is not served here).
package com.crashlytics.android.answers;

public class ContentViewEvent extends AnswersEvent<ContentViewEvent> {

    public ContentViewEvent putContentType(String contentType) {
        return put("contentType", contentType);
    }
}
