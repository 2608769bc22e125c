// Script engine's load tracker (outside code): times one container's bundle load and remembers which
// bundle (id and version) it ended with.
package loadtrace;

import androidx.annotation.Nullable;

import bundleapi.BundleInfo;

public class LoadTracker {
    public long startTime;
    public long endTime;
    @Nullable
    public String bundleId;
    public int versionCode;

    public void startLoad() {
        startTime = System.currentTimeMillis();
        endTime = 0;
    }

    public void finishLoad() {
        endTime = System.currentTimeMillis();
    }

    public void recordBundle(@Nullable BundleInfo bundleInfo) {
        if (bundleInfo != null) {
            bundleId = bundleInfo.bundleId;
            versionCode = bundleInfo.versionCode;
        }
    }
}
