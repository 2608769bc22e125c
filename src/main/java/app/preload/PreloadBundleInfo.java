/*
 * Describes a bundle to preload: its ID, the disk path for its metadata cache, and the cache size
 * limit. The Gson field names match the Java names, and instances compare equal by all three
 * values.
 */
package app.preload;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 预加载的bundle信息
 */
public class PreloadBundleInfo {
    @SerializedName("bundleId")
    public String bundleId;

    @SerializedName("metaDiskCachePath")
    public String metaDiskCachePath;

    @SerializedName("maxDiskCacheSize")
    public int maxDiskCacheSize;

    public PreloadBundleInfo(String bundleId, String metaDiskCachePath, int maxDiskCacheSize) {
        this.bundleId = bundleId;
        this.metaDiskCachePath = metaDiskCachePath;
        this.maxDiskCacheSize = maxDiskCacheSize;
    }

    @Override
    public boolean equals(Object o) {
        Object result = PatchProxy.applyOneRefs(o, this, PreloadBundleInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (this == o) {
            return true;
        }
        // The exact-class check means a subclass instance never equals a base-class instance, even
        // with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PreloadBundleInfo that = (PreloadBundleInfo) o;

        // Dereferences this instance's bundleId and metaDiskCachePath, so both must be non-null.
        // For example, ("a", "/p", 10) equals ("a", "/p", 10) but not ("a", "/p", 20).
        return bundleId.equals(that.bundleId) &&
                metaDiskCachePath.equals(that.metaDiskCachePath) &&
                maxDiskCacheSize == that.maxDiskCacheSize;

    }
}
