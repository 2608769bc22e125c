/*
 * Holds a Gson-mapped profiling config that turns a feature on for every bundle or only for the
 * bundles named in a map.
 */
package lottie.react;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class LottieBundleConfig {
    @SerializedName("forceAll")
    public boolean forceAll;
    @SerializedName("bundleConfigs")
    public HashMap<String, Boolean> bundleConfigs;

    public boolean isForceAll() {
        return forceAll;
    }

    /**
     * True only for a non-empty name whose entry is Boolean.TRUE; a null map, a missing key or a
     * null value all give false.
     */
    public boolean isBundleEnabled(@Nullable String bundleName) {
        return !TextUtils.isEmpty(bundleName)
                && bundleConfigs != null
                && Boolean.TRUE.equals(bundleConfigs.get(bundleName));
    }
}
