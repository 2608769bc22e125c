package app.tkreport;

import app.bundle.BundleInfo;

/** What is known about a failed container load: the bundle, the business, the SDK and the session. */
public class ReportContext {
    public BundleInfo bundleInfo;
    public String businessName = "";
    public String errorDetail = "";
    public String sdkVersion = "";
    public String containerSessionId = "";
}
