// KOP debug tools (outside code): what a bundle list shows of one installed bundle.
package kopbundle;

public class BundleInfo {

    private final String mName;
    private final String mVersion;
    private final int mVersionCode;

    public BundleInfo(String name, String version, int versionCode) {
        mName = name;
        mVersion = version;
        mVersionCode = versionCode;
    }

    /** The bundle id. */
    public String name() {
        return mName;
    }

    public String version() {
        return mVersion;
    }

    public int versionCode() {
        return mVersionCode;
    }
}
