// Stand-in for the web container SDK's chrome client: the engine client bound to one web view.
package com.kwai.yoda.bridge;

import com.kuaishou.webkit.WebChromeClient;
import com.kuaishou.webkit.WebView;

public class YodaWebChromeClient extends WebChromeClient {
    protected final YodaBaseWebView mWebView;

    public YodaWebChromeClient(YodaBaseWebView webView) {
        mWebView = webView;
    }

    public YodaBaseWebView getWebView() {
        return mWebView;
    }

    /** Keeps the launch model's title when the page sets none. */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
