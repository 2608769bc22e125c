package bundle;

import java.util.HashMap;

import context.BundleContext;

/**
 * A view manager that remembers which bundle each of its React contexts runs, so its views can
 * tell the business they belong to.
 */
public interface BundleInfoProvider {

    /** The id of the bundle of [bundleContext]; empty when it is not known. */
    String getCurrentBundleId(BundleContext bundleContext);

    void addContextBundleInfoMap(BundleContext context, BundleInfo bundleInfo);

    void addContextBundleIdMap(BundleContext context, String bundleId);

    /** "bundleId" and "componentName" of the bundle of [bundleContext]; null when it is not known. */
    HashMap<String, String> getCurrentBundleInfo(BundleContext bundleContext);

    BundleInfo getCurrentBusinessBundleInfo(BundleContext bundleContext);
}
