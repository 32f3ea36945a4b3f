// Plain stand-in for the Digits phone sign-in callback (its service is not served here).
package com.digits.sdk.android;

public interface AuthCallback {
    void success(DigitsSession session, String phoneNumber);

    void failure(DigitsException exception);
}
