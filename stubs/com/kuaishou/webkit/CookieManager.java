// Stand-in for the custom WebView engine's cookie store: the engine is not present, so cookies go to the platform WebView's cookie store.
package com.kuaishou.webkit;

public class CookieManager {

    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    /** Stores one Set-Cookie value for the url. */
    public void setCookie(String url, String value) {
        android.webkit.CookieManager.getInstance().setCookie(url, value);
    }

    /** The Cookie header value for the url, or null when none is stored. */
    public String getCookie(String url) {
        return android.webkit.CookieManager.getInstance().getCookie(url);
    }
}
