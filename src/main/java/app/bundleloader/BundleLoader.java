package app.bundleloader;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Loads script bundles from somewhere other than the bundle store, e.g. a developer's machine. A
 * page whose tag names a source ({@link #getBundleIp}) gets its bundle from there before it opens.
 */
public abstract class BundleLoader {

    /** Told when loading is over, whether it worked or not. */
    public interface LoadCallback {
        void onFinish();
    }

    /** Address to load the bundle of this page tag from; null or empty for none. */
    @Nullable
    public abstract String getBundleIp(@Nullable String tag);

    public abstract void loadBundle(@NonNull String ip, @NonNull String bundleId, @NonNull LoadCallback callback);

    public abstract boolean isDebug();

    /** Called with the bundle id of a page tag once its bundle is ready. */
    public abstract void handleBundle(@NonNull String tagBundleId);

    /** Whether this loader takes part in loading; only debug loaders do. */
    public boolean needsLoad(@Nullable String bundleId) {
        return isDebug() && !TextUtils.isEmpty(bundleId);
    }

    /** Loads from the tag's address; with none, finishes at once. */
    public void loadAsync(@Nullable String tag, @NonNull String bundleId, @NonNull LoadCallback callback) {
        String ip = getBundleIp(tag);
        if (TextUtils.isEmpty(ip)) {
            callback.onFinish();
            return;
        }
        loadBundle(ip, bundleId, callback);
    }
}
