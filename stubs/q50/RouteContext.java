// Router module type: what one routing request carries (activity, URI, config, callback).
package q50;

import android.app.Activity;
import android.net.Uri;

import com.kuaishou.merchant.router.RouterConfig;

import dw.RouteCallback;

public class RouteContext {
    private final Activity activity;
    private final Uri uri;
    private final RouterConfig routerConfig;
    private final RouteCallback callback;

    public RouteContext(Activity activity, Uri uri, RouterConfig routerConfig, RouteCallback callback) {
        this.activity = activity;
        this.uri = uri;
        this.routerConfig = routerConfig;
        this.callback = callback;
    }

    public Activity getActivity() {
        return activity;
    }

    public Uri getUri() {
        return uri;
    }

    public RouteCallback getCallback() {
        return callback;
    }
}
