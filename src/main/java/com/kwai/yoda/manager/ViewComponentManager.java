package com.kwai.yoda.manager;

import android.view.View;

import androidx.annotation.Nullable;

import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.interfaces.a_2;

/**
 * The view-component manager of a web page: the container view that holds the native views laid
 * over the page (the loading view among them). {@link #hide} hides them.
 */
public class ViewComponentManager implements a_2 {

    @Nullable
    protected final View mRootView;
    @Nullable
    protected final YodaBaseWebView mWebView;

    public ViewComponentManager(@Nullable View rootView, @Nullable YodaBaseWebView webView) {
        this.mRootView = rootView;
        this.mWebView = webView;
    }

    @Nullable
    public View getView() {
        return mRootView;
    }

    /** Hides the component views (the loading view); returns their visibility afterwards. */
    public int hide() {
        if (mRootView == null) {
            return View.GONE;
        }
        mRootView.setVisibility(View.GONE);
        return mRootView.getVisibility();
    }
}
