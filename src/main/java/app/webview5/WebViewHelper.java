/*
 * Sets up the shared WebviewPool to build MerchantYodaWebView instances. When the
 * "androidWebviewPool" switch is on (it defaults to off), it also hands the pool the application
 * context through recycle.
 */
package app.webview5;

import android.content.Context;
import android.content.MutableContextWrapper;

import app.config2.SwitchConfigManagerImpl;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.webview.MerchantYodaWebView;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;

import container.WebViewCreateParams;

import webcommon.DensityUtils2;
import util.Logger2;

import app.log3.ShopErrorLog;

import webview.helper.WebviewPool;

public class WebViewHelper {
    public static final String POOL_KEY = "androidWebviewPool";

    public static void initPool() {
        if (PatchProxy.applyVoid(null, null, WebViewHelper.class, "1")) {
            return;
        }
        // The factory is registered before recycle, so it is already set when the pool receives
        // the application.
        WebviewPool.getInstance().setFactory((context, params) -> {
            return createWebView(context, params);
        });

        if (SwitchConfigManagerImpl.getInstance().getBooleanValue(POOL_KEY, false)) {
            WebviewPool.getInstance().recycle(App.Companion.getInstance().getApplication());
        }
    }

    public static YodaBaseWebView createWebView(Context context, WebViewCreateParams params) {
        try {
            // The resolved context is wrapped in a MutableContextWrapper, whose base context can
            // be replaced later. Any failure is logged twice and null is returned, so callers must
            // handle a null web view.
            return new MerchantYodaWebView(new MutableContextWrapper(DensityUtils2.resolveContext(context)));
        } catch (Throwable throwable) {
            Logger2.logException(throwable);
            ShopErrorLog.logError("WebViewHelper", "failed to create webview ", throwable);
            return null;
        }
    }
}
