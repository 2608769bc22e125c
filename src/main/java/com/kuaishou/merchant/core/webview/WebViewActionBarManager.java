package com.kuaishou.merchant.core.webview;

/**
 * The web page's action bar: a page may take over the back press through it.
 */
public final class WebViewActionBarManager {
    private WebViewActionBarManager() {
    }

    /** Told instead of the default back handling while a page has taken the back press over. */
    public interface OnBackPressedListener {
        void onBackPressed();
    }
}
