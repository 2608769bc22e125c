// Script engine's bundle info (outside code): one script bundle as the engine loads it: its id and
// version, where it is installed, where it came from, and the script text once it has been read.
package bundleapi;

import androidx.annotation.Nullable;

public class BundleInfo {
    public String bundleId;
    /** The bundle's name: the engine names a bundle by its id. */
    public String bundleName;
    public int versionCode;
    public String versionName;
    public String installPath;
    /** Where the bundle came from (PRESET, REMOTE, UNKNOWN). */
    public String source;
    /** Where it was loaded from (MEMORY, DISK, NETWORK, UNKNOWN). */
    public String cacheType;
    public String extraInfo;
    /** The script text; null until it has been read. */
    @Nullable
    public String scriptContent;

    public BundleInfo(String bundleId, int versionCode, String versionName, String installPath,
            String source, String cacheType, String extraInfo, @Nullable String scriptContent) {
        this.bundleId = bundleId;
        this.bundleName = bundleId;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.installPath = installPath;
        this.source = source;
        this.cacheType = cacheType;
        this.extraInfo = extraInfo;
        this.scriptContent = scriptContent;
    }

    /** The bundle id (the engine's member name). */
    public String getMBundleId() {
        return bundleId;
    }

    /** The version code (the engine's member name). */
    public int getVersion() {
        return versionCode;
    }

    @Override
    public String toString() {
        return bundleId + "@" + versionCode;
    }
}
