// Plain stand-in for the Digits phone sign-in kit (its service is not served here), as a Fabric kit.
// The verification itself is DigitsAuthButton's dialog.
package com.digits.sdk.android;

import io.fabric.sdk.android.Kit;

public class Digits extends Kit {

    private Digits() {
    }

    @Override
    public String toString() {
        return "Digits";
    }

    public static class Builder {
        public Digits build() {
            return new Digits();
        }
    }
}
