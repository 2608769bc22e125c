/*
 * Shows a single image full screen in a bare activity with no open or close animation. The static
 * preview method packs the source view rectangle and the image URL into a Bundle and starts this
 * activity. onCreate sets up the status bar and the layout, sizes the header to the status bar,
 * then places a SingleImagePreviewFragment over the content root with those extras as its
 * arguments. Each method first lets PatchProxy handle the call and returns at once when it reports
 * that it did.
 */
package com.kuaishou.merchant.message.chat.preview;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.config3.LayoutIds;
import app.config3.ViewIds;
import app.preview.SingleImagePreviewFragment;

import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kwai.robust.PatchProxy;

import utils.ActivityHelper;
import utils.ScreenUtils;

public class PreviewSingleImageActivity extends BaseFragmentActivity {

  @Override
  public boolean isCustomImmersiveMode() {
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, PreviewSingleImageActivity.class, "2")) {
      return;
    }
    super.onCreate(savedInstanceState);
    ActivityHelper.setupStatusBar(this, 0, false);
    setContentView(LayoutIds.activityPreviewSingleImage);
    // Must run after setContentView, because it looks up the header and container views in the
    // inflated layout.
    adjustHeaderHeight();
    Fragment f = new SingleImagePreviewFragment();
    // The intent extras, the rectangle and image URL written by preview, reach the fragment
    // unchanged as its arguments.
    f.setArguments(getIntent().getExtras());
    getSupportFragmentManager()
        .beginTransaction()
        .replace(android.R.id.content, f)
        .commitAllowingStateLoss();
  }

  public final void adjustHeaderHeight() {
    if (PatchProxy.applyVoid(null, this, PreviewSingleImageActivity.class, "4")) {
      return;
    }
    View mHeader = findViewById(ViewIds.header);
    View mContainer = findViewById(ViewIds.container);
    // The header takes the status bar height so content laid out below it starts under the bar;
    // requestLayout on the container makes the new height take effect.
    mHeader.getLayoutParams().height = ScreenUtils.getStatusBarHeight(this);
    mContainer.requestLayout();
  }

  @Override
  public void finish() {
    if (PatchProxy.applyVoid(null, this, PreviewSingleImageActivity.class, "3")) {
      return;
    }
    super.finish();
    // Zero resources turn off the exit animation, matching the zero transition used when preview
    // starts the activity.
    overridePendingTransition(0, 0);
  }

  public static void preview(
      @NonNull BaseFragmentActivity activity,
      @NonNull Rect rect,
      final String imageUrl) {
    if (PatchProxy.applyVoidThreeRefs(activity, rect, imageUrl, null, PreviewSingleImageActivity.class, "1")) {
      return;
    }
    final Bundle bundle = new Bundle();
    bundle.putParcelable("EXTRA_KEY_ITEM_VIEW_RECT", rect);
    bundle.putString("EXTRA_KEY_ITEM_IMAGE_URL", imageUrl);

    Intent intent = new Intent(activity, PreviewSingleImageActivity.class);
    intent.putExtras(bundle);
    activity.startActivity(intent);
    activity.overridePendingTransition(0, 0);
  }

  @Override
  public String getPageName() {
    return null;
  }
}
