// Plain stand-in for a Digits session (its service is not served here): the phone number given.
package com.digits.sdk.android;

public class DigitsSession {
    private final String phoneNumber;

    public DigitsSession(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
