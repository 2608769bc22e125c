// Logging contract of the dynamic-UI engine (outside code): told about each bundle load and its errors.
package tkconfig;

import bundle.BundleInfo;

public interface BundleLogger {
    void onAttach(BundleInfo bundleInfo);

    void log(int code, String message, String detail);
}
