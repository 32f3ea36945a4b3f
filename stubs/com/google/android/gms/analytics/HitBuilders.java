// Plain stand-in for Google Analytics' hit builders: a hit is a map of its parameters.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            Map<String, String> hit = new LinkedHashMap<>();
            hit.put("hitType", "screenview");
            return hit;
        }
    }
}
