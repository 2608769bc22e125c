package react.devsupport;

/**
 * Told when the dev server has a newer bundle for the running page.
 */
public interface DimenRes2 {

    void onBundleUpdated(String bundlePath);
}
