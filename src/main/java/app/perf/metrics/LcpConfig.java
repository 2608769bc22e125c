/*
 * Carries the view class names list for LCP in a nested Bundle under CONFIG_BUNDLE_KEY inside a
 * page's initial properties. fromBundle falls back to three RCT class names. toBundle writes a
 * copy of the given list only when RemoteFlags.enableImageDecodeFix is set.
 */
package app.perf.metrics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.remoteconfig.RemoteFlags;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * LCP中配置相关类
 */
public class LcpConfig {

    public static final String CONFIG_BUNDLE_KEY = "KDS-LCPConfig";
    public static final String DETECT_VIEW_CLASS_KEY = "LCPConfigDetectViewClassName";

    public ArrayList<String> detectViewClassNames = new ArrayList<>(Arrays.asList("RCTText", "RCTImageView", "RCTRawText"));

    public static LcpConfig fromBundle(@Nullable Bundle initialProperties) {
        LcpConfig config = new LcpConfig();
        if (initialProperties != null) {
            if (initialProperties.containsKey(CONFIG_BUNDLE_KEY)) {
                Bundle lcpBundle = initialProperties.getBundle(CONFIG_BUNDLE_KEY);
                // A stored list replaces the defaults entirely rather than adding to them.
                if (lcpBundle.containsKey(DETECT_VIEW_CLASS_KEY)) {
                    config.detectViewClassNames = lcpBundle.getStringArrayList(DETECT_VIEW_CLASS_KEY);
                }
            }
        }

        return config;
    }

    public static Bundle toBundle(@Nullable Bundle initialProperties, @NonNull List<String> detectViewClassNames) {
        // With the flag off the input comes back untouched, including null.
        if (!RemoteFlags.enableImageDecodeFix) {
            return initialProperties;
        }

        // The caller's bundle is changed in place and returned, and any earlier nested config
        // under the key is replaced.
        Bundle bundle = initialProperties != null ? initialProperties : new Bundle();
        Bundle lcpBundle = new Bundle();
        lcpBundle.putStringArrayList(DETECT_VIEW_CLASS_KEY, new ArrayList<>(detectViewClassNames));
        bundle.putBundle(CONFIG_BUNDLE_KEY, lcpBundle);
        return bundle;
    }
}
