package app.bundle;

/** A dynamic-UI bundle as errors report it: id, version, type, where it came from, and its URL. */
public class BundleInfo {
    public String bundleId;
    public String bundleVersion;
    public int bundleVersionCode;
    public String bundleType;
    public String bundleSource = "";
    public String url = "";
    /** When the bundle was installed (epoch ms); -1 when unknown. */
    public long createTime = -1L;

    public BundleInfo(String bundleId) {
        this.bundleId = bundleId;
    }
}
