// Stand-in for the dynamic-bundle service's result: the id, version and local path of an installed bundle.
package app.bundleinfo;

public class BundleInfo {
    public final String bundleId;
    public final int versionCode;
    public final String path;

    public BundleInfo(String bundleId, int versionCode, String path) {
        this.bundleId = bundleId;
        this.versionCode = versionCode;
        this.path = path;
    }
}
