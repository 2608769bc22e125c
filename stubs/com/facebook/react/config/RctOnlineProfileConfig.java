// Stand-in for the React-Native runtime's online-profiling switch: whether bundles are profiled in release builds, for which bundles, and how deep.
package com.facebook.react.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class RctOnlineProfileConfig {
    @SerializedName("enable")
    public final boolean enable;

    @Nullable
    @SerializedName("bundleIds")
    public final List<String> bundleIds;

    @SerializedName("maxDepth")
    public final int maxDepth;

    public RctOnlineProfileConfig(boolean enable, @Nullable List<String> bundleIds, int maxDepth) {
        this.enable = enable;
        this.bundleIds = bundleIds;
        this.maxDepth = maxDepth;
    }

    public boolean isEnabled() {
        return enable;
    }

    /** Profiling covers the bundle when it is on and the list is absent or names the bundle. */
    public boolean covers(@Nullable String bundleId) {
        if (!enable) {
            return false;
        }
        List<String> ids = bundleIds == null ? Collections.emptyList() : bundleIds;
        return ids.isEmpty() || ids.contains(bundleId);
    }
}
