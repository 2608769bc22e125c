/*
 * Static handlers for bridge WebView page-start, URL-loading, icon, error and HTTP-error events,
 * each receiving the client callback and the WebView; every body is empty, so calling any of them
 * has no effect.
 */
package yoda.bridge;

import android.graphics.Bitmap;

import com.kuaishou.webkit.WebResourceRequest;
import com.kuaishou.webkit.WebResourceResponse;
import com.kuaishou.webkit.WebView;
import com.kwai.yoda.bridge.BridgeWebViewClient;

public final class BridgeWebViewCallbacks {
    public static void onPageStarted(BridgeWebViewClient.Callback callback, WebView view) {
    }

    public static void onUrlLoading(BridgeWebViewClient.Callback callback, WebView view, String url, boolean isReload) {
    }

    public static void onReceivedIcon(BridgeWebViewClient.Callback callback, WebView view, String url, Bitmap icon) {
    }

    /**
     * The error code, description and failing URL are accepted but not used.
     */
    public static void onReceivedError(BridgeWebViewClient.Callback callback, WebView view, int errorCode, String description, String failingUrl) {
    }

    public static void onReceivedHttpError(BridgeWebViewClient.Callback callback, WebView view, WebResourceRequest request, WebResourceResponse response) {
    }
}
