// Stand-in for the web container's page client (WebView engine): it reports a page's load events to a Callback.
package com.kwai.yoda.bridge;

import android.graphics.Bitmap;

import com.kuaishou.webkit.WebResourceRequest;
import com.kuaishou.webkit.WebResourceResponse;
import com.kuaishou.webkit.WebView;

public class BridgeWebViewClient {

    /** Told of the load events of the pages of a web view. */
    public interface Callback {
        void onPageStarted(WebView view);

        void onUrlLoading(WebView view, String url, boolean isReload);

        void onReceivedIcon(WebView view, String url, Bitmap icon);

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

        void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response);
    }
}
