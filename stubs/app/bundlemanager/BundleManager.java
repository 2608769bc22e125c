// Stand-in for the dynamic-bundle delivery service: no download service in this build, so fetching fails with "not available" and nothing is installed.
package app.bundlemanager;

import app.bundleinfo.BundleInfo;
import app.kop.bundle.BundleRequest;
import io.reactivex.Single;

public class BundleManager {
    private static final BundleManager INSTANCE = new BundleManager();

    public static BundleManager getInstance() {
        return INSTANCE;
    }

    /** Fetches and installs the requested bundle; always reports that the service is not available. */
    public Single<BundleInfo> fetchBundle(BundleRequest request) {
        return Single.error(new UnsupportedOperationException("bundle service not available"));
    }

    /** Deletes an installed bundle; none are installed, so there is nothing to delete. */
    public boolean deleteBundle(String bundleId) {
        return false;
    }

    /** Drops bundles cached in memory; none are cached. */
    public void clear() {
    }
}
