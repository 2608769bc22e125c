package loader;

import androidx.annotation.Nullable;

import app.kop.bundle.BundleRequest;
import bundle.BundleInfo;
import io.reactivex.Single;
import tkconfig.BundleLogger;

/**
 * The script bundle manager the TK preload asks for a bundle by id and minimum version. Installing
 * goes to the bundle delivery service ({@link app.bundlemanager.BundleManager}); the installed
 * bundle is handed on as a {@link BundleInfo} and attached to the logger, and a failure is logged
 * with code 3013, as the Kop-backed manager of bundle3 reports Rx errors.
 */
public class BundleManager {
    private static final BundleManager INSTANCE = new BundleManager();

    public static BundleManager getInstance() {
        return INSTANCE;
    }

    public Single<BundleInfo> loadBundle(String bundleId, int minVersion, @Nullable BundleLogger logger) {
        if (bundleId == null) {
            if (logger != null) {
                logger.log(3005, "bundle load error", "bundle id is null");
            }
            return Single.error(new IllegalArgumentException("bundle id is null"));
        }
        return app.bundlemanager.BundleManager.getInstance()
                .fetchBundle(new BundleRequest(bundleId, minVersion, null, null, null, null))
                .map(installed -> new BundleInfo(installed.bundleId, installed.versionCode))
                .doOnSuccess(info -> {
                    if (logger != null) {
                        logger.onAttach(info);
                    }
                })
                .doOnError(error -> {
                    if (logger != null) {
                        logger.log(3013, "RxError", error.getMessage());
                    }
                });
    }
}
