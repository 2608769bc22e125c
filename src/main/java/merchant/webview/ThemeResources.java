package merchant.webview;

import com.kuaishou.merchantshop.R;

/**
 * auto resource ids under the names the code uses.
 */
public final class ThemeResources {
    private ThemeResources() {
    }

    public static final int StatusBar_Black = R.style.status_bar_black;  // style
    public static final int StatusBar_White = R.style.status_bar_white;  // style
    public static final int floatingDialogTheme = R.style.floating_dialog_theme;  // style
    public static final int floatingWindowAnimation = R.style.floating_window_animation;  // style
    public static final int iconFailure = R.drawable.icon_failure;  // drawable
    public static final int iconLoading = R.drawable.icon_loading;  // drawable
    public static final int iconSuccess = R.drawable.icon_success;  // drawable
}
