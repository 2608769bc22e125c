package app.bundle;

import androidx.annotation.Nullable;

/** Told once whether a bundle was loaded, with the bundle as {@link BundleInfo}. */
public interface BundleLoadCallback extends bundle.BundleLoadCallback {

    void onBundleLoaded(BundleInfo bundleInfo);

    void onBundleLoadFailed(@Nullable BundleInfo bundleInfo, Throwable throwable);

    /** The app view of a loaded bundle; null for null. */
    @Nullable
    static BundleInfo toAppInfo(@Nullable bundle.BundleInfo info) {
        if (info == null) {
            return null;
        }
        BundleInfo appInfo = new BundleInfo(info.bundleId);
        appInfo.bundleVersionCode = info.versionCode;
        appInfo.bundleVersion = String.valueOf(info.versionCode);
        appInfo.bundleSource = info.isLocal ? "local" : "remote";
        return appInfo;
    }

    @Override
    default void onLoadSuccess(bundle.BundleInfo bundleInfo) {
        onBundleLoaded(toAppInfo(bundleInfo));
    }

    @Override
    default void onLoadFailed(@Nullable bundle.BundleInfo bundleInfo, Throwable throwable) {
        onBundleLoadFailed(toAppInfo(bundleInfo), throwable);
    }
}
