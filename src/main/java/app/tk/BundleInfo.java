package app.tk;

import androidx.annotation.Nullable;

/** A loaded TK (dynamic card) bundle: its name (id) and version code. */
public class BundleInfo {

    public String bundleName;
    public int versionCode;

    public BundleInfo(String bundleName, int versionCode) {
        this.bundleName = bundleName;
        this.versionCode = versionCode;
    }

    /** The TK view of a loaded bundle; null for null. */
    @Nullable
    public static BundleInfo from(@Nullable bundle.BundleInfo info) {
        return info == null ? null : new BundleInfo(info.bundleId, info.versionCode);
    }
}
