// Stand-in for the web container SDK's page controller: finds the page's web view and hands out its managers; no engine runs.
package com.kwai.yoda.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.webview.JsInjectKwai;
import com.kwai.yoda.YodaWebView;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.b_2;
import com.kwai.yoda.interfaces.ManagerProvider;
import com.kwai.yoda.interfaces.a_2;
import com.kwai.yoda.manager.c_2;
import com.kwai.yoda.manager.d_2;
import com.kwai.yoda.model.LaunchModel;

import app.timing.PageActionManager;
import app.timing.StatusBarListener;

import java.io.Serializable;

public class YodaWebViewActivityController implements ManagerProvider {

    private final Activity mActivity;
    @Nullable
    protected YodaBaseWebView mWebView;
    @Nullable
    private LaunchModel mLaunchModel;

    public YodaWebViewActivityController(Activity activity) {
        mActivity = activity;
    }

    /** Reads the launch model from the intent ("model" extra), then sets up the page and loads its URL. */
    public void onCreate() {
        Intent intent = mActivity.getIntent();
        if (intent != null) {
            Serializable model = null;
            try {
                model = intent.getSerializableExtra("model");
            } catch (RuntimeException ignored) {
            }
            if (model instanceof LaunchModel) {
                mLaunchModel = (LaunchModel) model;
            }
        }
        initStatusPlace();
        mWebView = initWebView();
        if (mWebView != null && mLaunchModel != null) {
            mWebView.setLaunchModel(mLaunchModel);
            if (mLaunchModel.getUrl() != null) {
                mWebView.loadUrl(mLaunchModel.getUrl());
            }
        }
        if (mWebView != null) {
            mWebView.setManagerProvider(this);
        }
    }

    public Activity getActivity() {
        return mActivity;
    }

    /** The hosting activity. */
    public Activity e() {
        return mActivity;
    }

    public Context getContext() {
        return mActivity;
    }

    @Nullable
    public LaunchModel getLaunchModel() {
        return mLaunchModel;
    }

    /** The page's web view; null before onCreate or when the layout has none. */
    public YodaBaseWebView getWebView() {
        return mWebView;
    }

    /** Makes room for the status bar; the base page leaves the layout as it is. */
    public void initStatusPlace() {
    }

    /**
     * Finds the page's web view and sets it up as the container does: its own chrome client, the
     * window.Kwai object through which the page calls the registered functions, and the container's
     * own Kwai.exitWebView, which closes the page through its page action manager. A subclass that
     * registers its own functions after this one replaces these.
     */
    @Nullable
    public YodaBaseWebView initWebView() {
        YodaBaseWebView webView = findWebView();
        if (webView == null) {
            return null;
        }
        if (webView instanceof YodaWebView) {
            webView.setWebChromeClient(((YodaWebView) webView).createWebChromeClient());
        }
        webView.addJavascriptInterface(new JsInjectKwai(mActivity, webView), "Kwai");
        webView.getJavascriptBridge().r("Kwai", "exitWebView", new b_2() {
            @Override
            public void handler(YodaBaseWebView view, String nameSpace, String command, String params, String callbackId) {
                c_2 pageActions = d();
                if (pageActions != null) {
                    pageActions.close();
                } else {
                    mActivity.finish();
                }
            }
        });
        return webView;
    }

    /** The first YodaBaseWebView in the activity's content view, or null. */
    @Nullable
    public YodaBaseWebView findWebView() {
        View content = mActivity.findViewById(android.R.id.content);
        return content == null ? null : search(content);
    }

    @Nullable
    private static YodaBaseWebView search(View view) {
        if (view instanceof YodaBaseWebView) {
            return (YodaBaseWebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                YodaBaseWebView found = search(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view-component manager; none by default. */
    @Nullable
    @Override
    public a_2 a() {
        return null;
    }

    /** The title bar manager; none by default. */
    @Nullable
    @Override
    public d_2 b() {
        return null;
    }

    /** The status bar manager; none by default. */
    @Nullable
    @Override
    public StatusBarListener c() {
        return null;
    }

    /** The page action manager: the one {@link #createFaceRecognitionController} builds. */
    @Nullable
    @Override
    public c_2 d() {
        return createFaceRecognitionController();
    }

    /** Builds the page's page action manager; none by default. */
    @Nullable
    public PageActionManager createFaceRecognitionController() {
        return null;
    }

    /** Whether the controller consumed an activity result; the base page consumes none. */
    public boolean interceptActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        return false;
    }

    public void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }
}
