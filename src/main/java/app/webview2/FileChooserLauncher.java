package app.webview2;

import androidx.annotation.Nullable;

import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.LaunchModel;
import com.kwai.yoda.model.PullDownTypeParams;

/**
 * Page settings of a web view that the page (or its launch options) can change at run time: here
 * the slide-back behaviour, "default" (swipe goes back) or "none", and the pull-down (bounce)
 * style. The values are kept on the web view's launch model, where the container reads them.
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

    /** Keeps the pull-down (bounce) behaviour of the params on the launch model, as the page's own choice. */
    public static void setPullDownType(@Nullable YodaBaseWebView webView, @Nullable PullDownTypeParams params) {
        if (webView == null || params == null || params.mBehavior == null) {
            return;
        }
        LaunchModel launchModel = webView.getLaunchModel();
        if (launchModel != null) {
            launchModel.setBounceStyle(params.mBehavior, PAGE_PRIORITY);
        }
    }

    /** Same as {@link #setSlideBackBehavior}. */
    public static void setSlideBackMode(@Nullable YodaBaseWebView webView, @Nullable String mode) {
        setSlideBackBehavior(webView, mode);
    }
}
