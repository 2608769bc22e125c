// Stand-in for the web container SDK's full WebView: the base view plus chrome client, bridge context, user agent and lifecycle hooks.
package com.kwai.yoda;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.kuaishou.webkit.WebSettings;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.bridge.YodaWebChromeClient;

import bridge.BridgeContext;

public class YodaWebView extends YodaBaseWebView {

    @Nullable
    private final Object mCreateParams;
    private boolean mPaused;
    private boolean mDestroyedState;

    public YodaWebView(Context context) {
        this(context, null);
    }

    /** The create params are the pool's own type; they are kept for the page as given. */
    public YodaWebView(Context context, @Nullable Object createParams) {
        super(context);
        mCreateParams = createParams;
        setUp();
    }

    /** The web view of a page layout. */
    public YodaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCreateParams = null;
        setUp();
    }

    private void setUp() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebChromeClient(createWebChromeClient());
    }

    @Nullable
    public Object getCreateParams() {
        return mCreateParams;
    }

    public YodaWebChromeClient createWebChromeClient() {
        return new YodaWebChromeClient(this);
    }

    /** The bridge context of the page; none by default. */
    @Nullable
    public BridgeContext getBridgeContext() {
        return null;
    }

    /** The user agent the page sees, built on the system WebView's default one. */
    public StringBuilder getUserAgent(@Nullable WebSettings settings) {
        return new StringBuilder(WebSettings.getDefaultUserAgent(getContext()));
    }

    public void onPause() {
        mPaused = true;
        super.onPause();
    }

    public void onResume() {
        mPaused = false;
        super.onResume();
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public boolean isPaused() {
        return mPaused;
    }

    public void onDestroy() {
        mDestroyedState = true;
        destroy();
    }
}
