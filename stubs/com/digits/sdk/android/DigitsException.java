// Plain stand-in for a Digits sign-in failure (its service is not served here).
package com.digits.sdk.android;

public class DigitsException extends RuntimeException {

    public DigitsException(String message) {
        super(message);
    }
}
