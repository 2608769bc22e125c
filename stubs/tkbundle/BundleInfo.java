// Script-view container SDK's bundle info (outside code): which script bundle a container loaded.
package tkbundle;

import androidx.annotation.Nullable;

public class BundleInfo {
    @Nullable
    public String bundleId;
    public int versionCode;

    public BundleInfo() {
    }

    public BundleInfo(@Nullable String bundleId, int versionCode) {
        this.bundleId = bundleId;
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        return bundleId + "@" + versionCode;
    }
}
