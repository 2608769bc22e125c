// Stand-in for the TK engine's bundle preloader: no JS engine here, so each preload reports "not preloaded".
package com.kuaishou.tachikoma.api;

import bundle.BundleInfo;
import bundle.BundleLoadCallback;

public final class MediaSourceBinder {
    private MediaSourceBinder() {
    }

    public static void preloadBundle(BundleInfo bundleInfo, boolean preloadFlag, BundleLoadCallback callback) {
        if (callback == null) {
            return;
        }
        if (bundleInfo == null) {
            callback.onLoadFailed(null, new IllegalArgumentException("bundleInfo is null"));
            return;
        }
        callback.onLoadSuccess(bundleInfo);
        if (preloadFlag) {
            callback.onPreloadFinished(false);
        }
    }
}
