// Script engine's bundle service (outside code): loads a bundle by id, at least at a minimum version,
// either in the background or on the calling thread.
package bundleapi;

import androidx.annotation.Nullable;

import io.reactivex.disposables.Disposable;

public interface BundleService {
    /** Loads in the background and answers on callback; dispose the result to cancel. */
    @Nullable
    Disposable loadBundleAsync(String bundleId, int minVersion, @Nullable BundleCallback callback);

    /** Loads on the calling thread; null when no fitting bundle was found. */
    @Nullable
    BundleInfo loadBundleSync(String bundleId, int minVersion, boolean useLastBundleVersion,
            boolean shouldCheckRelease, @Nullable BundleCallback callback);
}
