package bundle;

import androidx.annotation.Nullable;

/**
 * Describes one loaded bundle: its id, its version code, the component it renders and whether it
 * came from the local (preset) copy rather than a download.
 */
public class BundleInfo {

    public String bundleId;
    public int versionCode;
    @Nullable
    public String componentName;
    public boolean isLocal;

    public BundleInfo() {
    }

    public BundleInfo(String bundleId, int versionCode) {
        this.bundleId = bundleId;
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        return "BundleInfo{bundleId=" + bundleId + ", versionCode=" + versionCode
                + ", componentName=" + componentName + ", isLocal=" + isLocal + "}";
    }
}
