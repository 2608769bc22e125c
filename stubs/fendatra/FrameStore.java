// Stand-in for the script-view container's page loader: no script engine runs here, so a load fails at once with ERROR_NO_ENGINE.
package fendatra;

import androidx.annotation.Nullable;

import tkbundle.BundleInfo;
import tkbundle.BundleLoadCallback;
import tkreload.ReloadHandler;

/** A page built from a TkRequestBuilder's options. */
public class FrameStore implements ReloadHandler {
    public static final int ERROR_NO_ENGINE = -1;

    private final TkRequestBuilder request;
    private boolean destroyed;

    public FrameStore(TkRequestBuilder request) {
        this.request = request;
    }

    public TkRequestBuilder getRequest() {
        return request;
    }

    @Override
    public void load(long timeoutMs, @Nullable Object extra, BundleLoadCallback callback, @Nullable String data) {
        if (destroyed || callback == null) {
            return;
        }
        callback.onError(ERROR_NO_ENGINE, new IllegalStateException("no script-view engine to load " + request.getBundleId()),
                new BundleInfo(request.getBundleId(), 0));
    }

    @Override
    public void onDestroy() {
        destroyed = true;
    }
}
