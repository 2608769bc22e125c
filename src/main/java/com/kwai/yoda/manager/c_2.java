package com.kwai.yoda.manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.LaunchModel;

/**
 * The page actions of a web page: open another page, go back, close. {@link #mActivity} is the hosting
 * activity and {@link #mWebView} the page's web view.
 */
public class c_2 {

    public final Activity mActivity;
    public final YodaBaseWebView mWebView;

    public c_2(@Nullable Activity activity, @Nullable YodaBaseWebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    /** Opens the page described by {@code launchModel}; the base page has nowhere to open it. */
    public void f(@Nullable LaunchModel launchModel) {
    }

    /** Back: through the web history first, else the page closes. */
    public void p() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            close();
        }
    }

    /** Close: the page goes away, with the soft keyboard hidden first. */
    public void close() {
        if (mActivity != null) {
            hideSoftKeyboard();
            mActivity.finish();
        }
    }

    /** Hides the soft keyboard before the page goes away. */
    public void hideSoftKeyboard() {
        if (mActivity == null) {
            return;
        }
        View focus = mActivity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
