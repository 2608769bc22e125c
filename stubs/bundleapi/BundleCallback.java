// Script engine's bundle callback (outside code): told when a bundle load succeeds, when a preloaded
// copy is ready, or why the load failed.
package bundleapi;

public interface BundleCallback {
    void onSuccess(BundleInfo bundleInfo);

    /** A preloaded copy of the bundle is ready before the load itself finishes. */
    void onPreload(BundleInfo bundleInfo);

    void onError(int code, Throwable error);
}
