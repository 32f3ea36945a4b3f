// Plain stand-in for Twitter's core kit (Twitter's sign-in service is not served here), as a Fabric kit.
package com.twitter.sdk.android.core;

import io.fabric.sdk.android.Kit;

public class TwitterCore extends Kit {

    public TwitterCore(TwitterAuthConfig authConfig) {
    }

    @Override
    public String toString() {
        return "TwitterCore";
    }
}
