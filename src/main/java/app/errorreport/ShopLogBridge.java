/*
 * Adapts a BundleLoadCallback to tkconfig's BundleLogger: log passes its code, message and detail
 * together with that callback to BundlePreloadUtil.reportLoadError, while onAttach defers to
 * BundleLoggerUtils.
 */
package app.errorreport;

import com.kuaishou.merchant.tk.BundlePreloadUtil;

import bundle.BundleInfo;
import bundle.BundleLoadCallback;

public final class ShopLogBridge implements tkconfig.BundleLogger {

    public final BundleLoadCallback logger;

    public ShopLogBridge(final BundleLoadCallback logger) {
        this.logger = logger;
    }

    @Override
    public void onAttach(BundleInfo bundleInfo) {
        tkconfig.BundleLoggerUtils.onAttach(this, bundleInfo);
    }

    @Override
    public final void log(final int code, final String message, final String detail) {
        BundlePreloadUtil.reportLoadError(logger, code, message, detail);
    }
}
