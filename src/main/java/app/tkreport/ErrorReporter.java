package app.tkreport;

import app.bundle.BundleInfo;

/** Where the dynamic-UI container reports exceptions of its bundles and failed loads. */
public interface ErrorReporter {
    void reportException(Throwable throwable, BundleInfo bundleInfo, String errorType, String errorTag);

    void reportLoadException(Throwable throwable, ReportContext reportContext);
}
