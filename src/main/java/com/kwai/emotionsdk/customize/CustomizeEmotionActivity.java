/*
 * Hosts the custom emotion screen: onCreate fills the fragment container with a
 * CustomizeEmotionFragment and keeps a reference to the loading view. showLoadingView and
 * hideLoadingView drive that view. handleUploadResult reports a successful upload: it shows a
 * toast, hides the loading view and makes each CustomizeEmotionFragment reload its list. onCreate
 * must run before these methods, because they use the loadingView it sets.
 */
package com.kwai.emotionsdk.customize;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kwai.emotionsdk.base.EmotionBaseActivity;
import com.kwai.emotionsdk.util.ActivityContext;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.library.widget.refresh.KwaiLoadingView;
import com.kwai.robust.PatchProxy;

import commonutils.CollectionUtils2;

import app.log11.LogDispatcher;

import emotionbase.EmotionLayouts;
import emotionbase.UiStrings;
import emotionbase.ViewIds;

public class CustomizeEmotionActivity extends EmotionBaseActivity {

    public static final int REQ_CODE_PREVIEW_EMOTION = 0x02;

    public static final String TAG = "CustomizeEmotionActivity";

    public KwaiLoadingView loadingView;

    /**
     * Launches this screen from whichever activity ActivityContext reports as current, since no
     * context is passed in.
     */
    public static void start() {
        if (PatchProxy.applyVoid(null, null, CustomizeEmotionActivity.class, "1")) {
            return;
        }
        Activity context = ActivityContext.getInstance().getCurrentActivity();
        context.startActivity(new Intent(context, CustomizeEmotionActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, CustomizeEmotionActivity.class, "2")) {
            return;
        }
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, hence this order.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(EmotionLayouts.ACTIVITY_LAYOUT);

        loadingView = (KwaiLoadingView) findViewById(ViewIds.LOADING_VIEW);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(ViewIds.FRAGMENT_CONTAINER, new CustomizeEmotionFragment())
                .commit();
    }

    public void handleUploadResult() {
        if (PatchProxy.applyVoid(null, this, CustomizeEmotionActivity.class, "3")) {
            return;
        }

        LogDispatcher.info(TAG, "upload custom emotion: success");

        ToastUtils.showSuccess(UiStrings.UPLOAD_SUCCESS);
        hideLoadingView();
        // Every attached CustomizeEmotionFragment is refreshed, not only the first.
        if (!CollectionUtils2.isEmpty(getSupportFragmentManager().getFragments())) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CustomizeEmotionFragment) {
                    ((CustomizeEmotionFragment) fragment).refreshEmotionList();
                }
            }
        }
    }

    public void showLoadingView() {
        if (PatchProxy.applyVoid(null, this, CustomizeEmotionActivity.class, "4")) {
            return;
        }

        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimate();
    }

    public void hideLoadingView() {
        if (PatchProxy.applyVoid(null, this, CustomizeEmotionActivity.class, "5")) {
            return;
        }

        loadingView.stopAnimate();
        loadingView.setVisibility(View.GONE);
    }

}
