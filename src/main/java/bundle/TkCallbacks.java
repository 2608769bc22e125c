// TK bundle helper: default handling of a preload result for callbacks that only log.
package bundle;

import android.util.Log;

public final class TkCallbacks {
    private TkCallbacks() {
    }

    public static void onPreloadFinished(BundleLoadCallback callback, boolean preloadSuccess) {
        Log.i("TkCallbacks", "preload finished success=" + preloadSuccess + " callback=" + callback);
    }
}
