package com.kuaishou.merchant.core.webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.webview.bridge.JsCallbackInvoker;

/** Helpers of web bridge functions: the page's activity, and answering a page callback. */
public final class WebViewCallbacks {
    private WebViewCallbacks() {
    }

    /** The activity the web view sits in, or null. */
    @Nullable
    public static Activity findActivity(@Nullable WebView webView) {
        if (webView == null) {
            return null;
        }
        Context context = webView.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Calls the page's callback with the result as JSON. */
    public static void sendResult(@Nullable com.kuaishou.webkit.WebView webView, @Nullable String callback,
            @Nullable Object result) {
        if (webView == null) {
            return;
        }
        JsCallbackInvoker.callJsCallback(webView, callback, result);
    }
}
