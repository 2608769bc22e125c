// Dynamic-UI engine's bundle description (outside code): name and version of the script bundle a container runs.
package container;

public class BundleInfo {
    public String bundleName;
    public int bundleVersion;

    public BundleInfo(String bundleName, int bundleVersion) {
        this.bundleName = bundleName;
        this.bundleVersion = bundleVersion;
    }
}
