package widget;

import com.kuaishou.merchantshop.R;

/** View ids of the web view page's layout. */
public final class ViewIds {
    public static final int titleBar = R.id.title_bar;
    public static final int viewComponentContainer = R.id.view_component_container;
    public static final int webView = R.id.yoda_web_view;

    private ViewIds() {
    }
}
