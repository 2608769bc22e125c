package jsbridge;

/** The script bundle a view was built from, as the bridge reports it to view callbacks. */
public class BundleInfo {

    public String bundleId;
    public String version;
    public int versionCode;
    public String url;

    public BundleInfo() {
    }

    public BundleInfo(String bundleId, int versionCode) {
        this.bundleId = bundleId;
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        return "BundleInfo{bundleId=" + bundleId + ", versionCode=" + versionCode + "}";
    }
}
