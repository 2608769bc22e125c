package app.webview2;

import androidx.annotation.Nullable;

import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.ButtonParams;
import com.kwai.yoda.model.PageStyleParams;

import titlebar.TitleBarHelper;

/**
 * The top bar of a web view's page: its title, its buttons and its style. Each call goes to the
 * page's title bar; a web view without one is left unchanged.
 */
public final class FrameStore {

    private FrameStore() {
    }

    /** Shows the params' title in the centre of the top bar. */
    public static void setTitle(@Nullable YodaBaseWebView webView, @Nullable ButtonParams params) {
        TitleBarHelper.setTitle(webView, params);
    }

    /** Puts the button into the top bar slot named by the params' button id. */
    public static void setTopButton(@Nullable YodaBaseWebView webView, @Nullable ButtonParams params) {
        TitleBarHelper.setButton(webView, params);
    }

    /** Applies the top bar's position, colours and status bar colour type. */
    public static void setPageStyle(@Nullable YodaBaseWebView webView, @Nullable PageStyleParams params) {
        TitleBarHelper.setPageStyle(webView, params);
    }
}
