// Plain stand-in for Twitter's app key and secret (Twitter's sign-in service is not served here, so
// they are not kept).
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
    }
}
