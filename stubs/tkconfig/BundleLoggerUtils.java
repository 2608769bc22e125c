// Logging helper of the dynamic-UI engine (outside code): default handling of a bundle being attached to a logger.
package tkconfig;

import android.util.Log;

import androidx.annotation.Nullable;

import bundle.BundleInfo;

public final class BundleLoggerUtils {
    public static final String TAG = "TKBundleLogger";

    private BundleLoggerUtils() {
    }

    /** Notes which bundle the logger now reports for. */
    public static void onAttach(BundleLogger logger, @Nullable BundleInfo bundleInfo) {
        if (bundleInfo != null) {
            Log.i(TAG, "attach " + logger.getClass().getSimpleName() + " to bundle " + bundleInfo.bundleId
                    + " v" + bundleInfo.versionCode);
        }
    }
}
