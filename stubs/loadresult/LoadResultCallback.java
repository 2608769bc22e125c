// Bundle SDK's load-result callback (outside code): gets the bundle a load ended with, or null.
package loadresult;

import androidx.annotation.Nullable;

import bundleapi.BundleInfo;

public interface LoadResultCallback {
    void onResult(@Nullable BundleInfo bundleInfo);
}
