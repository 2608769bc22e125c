package bundle;

import androidx.annotation.Nullable;

/** Told once whether a bundle was loaded (and preloaded) or why it could not be. */
public interface BundleLoadCallback {

    void onLoadSuccess(BundleInfo bundleInfo);

    /** {@code bundleInfo} is null when the failure happened before the bundle was known. */
    void onLoadFailed(@Nullable BundleInfo bundleInfo, Throwable throwable);

    /** Told whether the preload that followed a successful load finished; most callers ignore it. */
    default void onPreloadFinished(boolean preloadSuccess) {
    }
}
