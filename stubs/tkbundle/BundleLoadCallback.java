// Script-view container SDK's bundle-load callback (outside code): the loaded session and its bundle, or an error code.
package tkbundle;

import androidx.annotation.Nullable;

import elvelia.ReloadSession;

public interface BundleLoadCallback {
    void onSuccess(ReloadSession session, BundleInfo bundleInfo);

    void onError(int errCode, Throwable throwable, @Nullable BundleInfo bundleInfo);
}
