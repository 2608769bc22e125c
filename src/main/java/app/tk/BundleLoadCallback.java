package app.tk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Told once whether a TK bundle was loaded, with the bundle as {@link BundleInfo}. */
public interface BundleLoadCallback extends bundle.BundleLoadCallback {

    void onLoaded(@NonNull BundleInfo tkBundleInfo);

    void onLoadFailed(@Nullable BundleInfo bundle, @NonNull Throwable e);

    @Override
    default void onLoadSuccess(bundle.BundleInfo bundleInfo) {
        onLoaded(BundleInfo.from(bundleInfo));
    }

    @Override
    default void onLoadFailed(@Nullable bundle.BundleInfo bundleInfo, Throwable throwable) {
        onLoadFailed(BundleInfo.from(bundleInfo), throwable);
    }
}
