// Dynamic-UI engine's test bundle description (outside code): a bundle given by hand (id, version, download link and checksum) instead of by the bundle server.
package mock;

/** A bundle to install for a test, as the desktop test tool describes it. */
public class MockBundleInfo {
    public final String bundleId;
    public final int versionCode;
    public final String version;
    public final String url;
    public final String md5;

    public MockBundleInfo(String bundleId, int versionCode, String version, String url, String md5) {
        this.bundleId = bundleId;
        this.versionCode = versionCode;
        this.version = version;
        this.url = url;
        this.md5 = md5;
    }
}
