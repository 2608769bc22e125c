package app.bundleloader;

import androidx.annotation.Nullable;

import bundleapi.BundleInfo;

import loadresult.LoadResultCallback;

/** Hands the bundle a load ended with (null when it failed) to the caller's callback, if any. */
public final class LoadResultNotifier {

    private LoadResultNotifier() {
    }

    public static void notifyResult(@Nullable BundleInfo bundleInfo, @Nullable LoadResultCallback callback) {
        if (callback != null) {
            callback.onResult(bundleInfo);
        }
    }
}
