package app.webview2;

import com.kuaishou.merchantshop.R;

/**
 * auto resource ids under the names the code uses.
 */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final int statusBarView = R.id.status_bar_view;  // id
    public static final int titleLayout = R.id.title_layout;  // id
    public static final int yoda_root = R.id.yoda_root;  // id
}
