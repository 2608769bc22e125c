package com.kuaishou.merchant.core.webview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.kwai.yoda.YodaWebView;

import java.util.Map;

/** The shop's web view: the container's web view that remembers the page it was last told to load. */
public class MerchantYodaWebView extends YodaWebView {

    @Nullable
    private volatile String mCurrentUrl;

    public MerchantYodaWebView(Context context) {
        super(context);
    }

    public MerchantYodaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadUrl(String url) {
        mCurrentUrl = url;
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        mCurrentUrl = url;
        super.loadUrl(url, additionalHttpHeaders);
    }

    /** The page last loaded, or the web view's own url when none was loaded through it. */
    @Nullable
    public String getCurrentUrl() {
        String url = mCurrentUrl;
        return url != null ? url : getUrl();
    }
}
