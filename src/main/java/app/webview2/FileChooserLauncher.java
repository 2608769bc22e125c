package app.webview2;

import androidx.annotation.Nullable;

import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.LaunchModel;

/**
 * Page settings of a web view that the page (or its launch options) can change at run time: here
 * the slide-back behaviour, "default" (swipe goes back) or "none". The value is kept on the web
 * view's launch model, where the container reads it.
 */
public final class FileChooserLauncher {

    /** A value the page sets itself wins over every launch default. */
    public static final int PAGE_PRIORITY = Integer.MAX_VALUE;

    private FileChooserLauncher() {
    }

    public static void setSlideBackBehavior(@Nullable YodaBaseWebView webView, @Nullable String behavior) {
        if (webView == null || behavior == null) {
            return;
        }
        LaunchModel launchModel = webView.getLaunchModel();
        if (launchModel != null) {
            launchModel.setSlideBackBehavior(behavior, PAGE_PRIORITY);
        }
    }

    /** Same as {@link #setSlideBackBehavior}. */
    public static void setSlideBackMode(@Nullable YodaBaseWebView webView, @Nullable String mode) {
        setSlideBackBehavior(webView, mode);
    }
}
