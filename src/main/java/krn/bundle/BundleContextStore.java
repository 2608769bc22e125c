/*
 * Associates a React context with its bundle id and BundleInfo, and reads back the current id, the
 * current info as a string map and the business bundle's info.
 */
package krn.bundle;

import java.util.HashMap;

import app.zenvolio.ReactContext2;

public interface BundleContextStore {
    void addContextBundleIdMap(ReactContext2 reactContext, String bundleId);

    void addContextBundleInfoMap(ReactContext2 reactContext, BundleInfo bundleInfo);

    String getCurrentBundleId(ReactContext2 reactContext);

    HashMap<String, String> getCurrentBundleInfo(ReactContext2 reactContext);

    BundleInfo getCurrentBusinessBundleInfo(ReactContext2 reactContext);
}
