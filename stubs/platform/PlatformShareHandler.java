// Stand-in for the share SDK's system-share handler of a platform id: no platform app is configured in this build, so none counts as installed and sharing reports failure.
package platform;

import androidx.fragment.app.FragmentActivity;

import com.kwai.middleware.sharekit.model.ShareRequestBase;

import app.share8.ShareCallback;

public class PlatformShareHandler {
    private final int platformId;

    public PlatformShareHandler(int platformId) {
        this.platformId = platformId;
    }

    public int getPlatformId() {
        return platformId;
    }

    public boolean isAppInstalled() {
        return false;
    }

    public void share(FragmentActivity activity, ShareRequestBase request, ShareCallback callback) {
        callback.onFailed(new Throwable("platform " + platformId + " is not available"));
    }
}
