/*
 * Full-screen image preview screen opened and closed without a transition animation. openActivity
 * packs the source view's on-screen rect and the preview parameters into the intent extras.
 * onCreate lays out the screen, sizes the status-bar spacer, and hands those same extras as
 * arguments to an ImageDetailFragment placed in the content root.
 */
package com.kuaishou.merchant.core.previewImage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kuaishou.merchant.core.previewImage.bean.JsPreviewImageParams;

import util.ActivityHelper;
import util.ScreenUtils;

import preview.ImageDetailFragment;

import res.ViewIds;
import merchant2.ResourceIds;

public class ImageDetailActivity extends BaseFragmentActivity {


    public static final String EXTRA_KEY_ITEM_VIEW_RECT = "EXTRA_KEY_ITEM_VIEW_RECT";

    public static final String MEDIA_PREVIEW_IMAGE_INFO = "MEDIA_PREVIEW_IMAGE_INFO";

    public static final String EXTRA_BUNDLE_ID_KEY = "EXTRA_BUNDLE_ID_KEY";

    public static void openActivity(@NonNull Activity activity, @NonNull Rect viewRect, @NonNull JsPreviewImageParams jsPreviewImageParams) {
        Bundle bundle = new Bundle();
        //这个rect表示图片在list上的的位置；
        bundle.putParcelable(EXTRA_KEY_ITEM_VIEW_RECT, viewRect);
        //图片业务参数
        bundle.putParcelable(MEDIA_PREVIEW_IMAGE_INFO, jsPreviewImageParams);

        Intent intent = new Intent(activity, ImageDetailActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Zero resources for both enter and exit suppress the default window animation.
        activity.overridePendingTransition(0, 0);
    }


    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean isCustomImmersiveMode() {
        return true;
    }


    /**
     * Must run after setContentView, because both views are looked up in the inflated layout; the
     * spacer takes the device status bar height and layout is then requested on the background
     * view.
     */
    public final void applyStatusBarHeight() {

        View statusBarView = findViewById(ViewIds.status_bar_view);
        View halfActivityBackground = findViewById(ViewIds.half_activity_background);
        statusBarView.getLayoutParams().height = ScreenUtils.getStatusBarHeight(this);
        halfActivityBackground.requestLayout();
    }

    @Override
    public void finish() {
        super.finish();
        //加一个执行动画函数， 去掉默认的动画
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setStatusBar(this, 0, false);
        setContentView(ResourceIds.activity_image_detail);
        applyStatusBarHeight();
        ImageDetailFragment imageDetailFragment = new ImageDetailFragment();
        Bundle bundle = getIntent().getExtras();
        imageDetailFragment.setArguments(bundle);
        // Allows the commit even after state was saved, at the cost of the transaction possibly
        // being lost on restore.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, imageDetailFragment).
                commitAllowingStateLoss();
    }
}
