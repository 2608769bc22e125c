/*
 * Looks up a class whose name is built from a byte array and tests whether it is a supertype of
 * PlaceholderWebView. When it is, the code logs an error message. It also shows the same text as a
 * toast if the config plugin reports that an upgrade is required. A failed lookup is logged and
 * handled like a negative result.
 */
package app.webview.check;

import com.kuaishou.gifshow.kswebview.PlaceholderWebView;
import com.kwai.robust.PatchProxy;

import app.log3.ShopCodebaseLog;

import app.log3.ShopErrorLog;

import app.collections.CharsetHolder;

import app.account.ConfigPlugin;

import app.service2.ServiceRegistry;

import com.kwai.library.widget.popup.toast.ToastUtils;

import org.jetbrains.annotations.NotNull;

public final class WebViewChecker {
    @NotNull
    public static final String TAG = "KsWebViewChecker";
    @NotNull
    public static final String NOT_REPLACED_MSG = "Not replace system WebView yet";
    @NotNull
    public static final WebViewChecker INSTANCE = new WebViewChecker();

    public final void check() {
        if (!PatchProxy.applyVoid(null, this, WebViewChecker.class, "1")) {
            boolean replaced = false;
            try {
                // The name is decoded with CharsetHolder.CHARSET; if Class.forName throws, the
                // exception is logged and replaced stays false.
                byte[] bytes = {97, 110, 100, 114, 111, 105, 100, 46, 119, 101, 98, 107, 105, 116, 46, 87, 101, 98, 86, 105, 101, 119};
                Class<?> sys = Class.forName(new String(bytes, CharsetHolder.CHARSET));
                if (sys.isAssignableFrom(PlaceholderWebView.class)) {
                    replaced = true;
                }
            } catch (Exception e) {
                ShopCodebaseLog.e(TAG, "KsWebView replace check", e);
            }
            if (replaced) {
                ShopErrorLog.logMessage(TAG, NOT_REPLACED_MSG);
                // The service is fetched from ServiceRegistry by a numeric key and cast to
                // ConfigPlugin; the toast appears only when isUpgradeRequired returns true.
                if (((ConfigPlugin) ServiceRegistry.getService(1656278170)).isUpgradeRequired()) {
                    ToastUtils.show(NOT_REPLACED_MSG);
                }
            }
        }
    }
}
