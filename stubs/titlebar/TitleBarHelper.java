// Stand-in for the web container SDK's title bar helper: puts a page's buttons, title and style into the title bar of its web view.
package titlebar;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.interfaces.ManagerProvider;
import com.kwai.yoda.manager.d_2;
import com.kwai.yoda.model.ButtonParams;
import com.kwai.yoda.model.PageStyleParams;
import com.kwai.yoda.model.StatusBarParams;

import app.timing.StatusBarListener;

/**
 * Each title bar slot is the view whose id is the slot's {@link ButtonParams.PositionId#mPositionId}.
 * A slot that is a container gets the button view the title bar manager builds (after the old one
 * is removed); a text slot gets the button's text. Without a title bar nothing changes.
 */
public final class TitleBarHelper {
    private TitleBarHelper() {
    }

    public static void setButton(@Nullable YodaBaseWebView webView, @Nullable ButtonParams params) {
        d_2 manager = titleBarManager(webView);
        if (manager == null || params == null || params.mButtonId == null || manager.c() == null) {
            return;
        }
        View slot = manager.c().findViewById(params.mButtonId.mPositionId);
        if (slot == null) {
            return;
        }
        if (slot instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) slot;
            container.removeAllViews();
            container.addView(manager.h(params));
        } else if (slot instanceof TextView) {
            ((TextView) slot).setText(params.mText);
        }
        slot.setVisibility(View.VISIBLE);
    }

    /** Shows the title (else the text) of the params in the centre slot. */
    public static void setTitle(@Nullable YodaBaseWebView webView, @Nullable ButtonParams params) {
        d_2 manager = titleBarManager(webView);
        if (manager == null || params == null || manager.c() == null) {
            return;
        }
        View slot = manager.c().findViewById(ButtonParams.PositionId.CENTER.mPositionId);
        CharSequence title = TextUtils.isEmpty(params.mTitle) ? params.mText : params.mTitle;
        if (slot instanceof TextView) {
            ((TextView) slot).setText(title);
            slot.setVisibility(View.VISIBLE);
        } else if (slot instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) slot;
            container.removeAllViews();
            TextView text = new TextView(container.getContext());
            text.setText(title);
            container.addView(text);
            slot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies a page style: position "none" hides the title bar and any other position shows it;
     * a valid background colour paints the title bar; the status bar colour type goes to the page's
     * status bar manager. The stand-in's title bar has no bottom border line to colour.
     */
    public static void setPageStyle(@Nullable YodaBaseWebView webView, @Nullable PageStyleParams params) {
        if (webView == null || params == null) {
            return;
        }
        d_2 manager = titleBarManager(webView);
        View titleBar = manager == null ? null : manager.c();
        if (titleBar != null) {
            if (params.mPosition != null) {
                titleBar.setVisibility("none".equals(params.mPosition) ? View.GONE : View.VISIBLE);
            }
            if (params.mBackgroundColor != null) {
                try {
                    titleBar.setBackgroundColor(Color.parseColor(params.mBackgroundColor));
                } catch (IllegalArgumentException ignored) {
                    // An unparseable colour leaves the background as it is.
                }
            }
        }
        ManagerProvider provider = webView.getManagerProvider();
        StatusBarListener statusBar = provider == null ? null : provider.c();
        if (statusBar != null && params.mStatusBarColorType != null) {
            StatusBarParams statusBarParams = new StatusBarParams();
            statusBarParams.mStatusBarColorType = params.mStatusBarColorType;
            statusBar.updateStatusBar(statusBarParams);
        }
    }

    @Nullable
    private static d_2 titleBarManager(@Nullable YodaBaseWebView webView) {
        ManagerProvider provider = webView == null ? null : webView.getManagerProvider();
        return provider == null ? null : provider.b();
    }
}
