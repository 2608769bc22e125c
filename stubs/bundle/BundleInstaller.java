// Stand-in for the dynamic-UI engine's bundle installer: bundles are not downloaded or installed here, so every load fails and there is no cache to clear.
package bundle;

import java.io.IOException;

import io.reactivex.Single;
import loader.LoadedBundle;
import mock.MockBundleInfo;

/** Installs script bundles for the dynamic-UI engine. */
public final class BundleInstaller {
    private static final BundleInstaller INSTANCE = new BundleInstaller();

    private BundleInstaller() {
    }

    public static BundleInstaller getInstance() {
        return INSTANCE;
    }

    /** Downloads and installs the bundle; here it fails, as no installer runs. */
    public Single<LoadedBundle> loadBundle(MockBundleInfo info) {
        return Single.error(new IOException("bundle " + info.bundleId + " cannot be installed: no bundle installer here"));
    }

    /** Forgets loaded bundles; none are kept here. */
    public void clearCache() {
    }

    /** Removes an installed bundle; none are installed here. */
    public void deleteBundle(String bundleId) {
    }
}
