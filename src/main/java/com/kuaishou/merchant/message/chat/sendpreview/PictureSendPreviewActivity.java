/*
 * Shows one picture in a full-screen album preview and lets the user confirm or cancel sending it.
 * startPreview puts the QMedia in the intent and starts this activity through
 * startActivityForCallback, so the callback receives the result. onCreate sets up the status bar
 * and the layout, sizes the header, and checks the extra. When the extra is a QMedia, it hosts a
 * MediaPreviewWrapFragment configured by buildAlbumOptions. That configuration registers
 * MessagePicturePreviewBinder, whose send and cancel set this activity's result and finish it.
 * Opening and closing use a matching pair of transitions.
 */
package com.kuaishou.merchant.message.chat.sendpreview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.config3.AttrIds;
import app.config3.LayoutIds;
import app.config3.ViewIds;

import com.google.common.collect.Lists;
import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.album.AlbumOptions;
import com.velbeno.gifshow.album.preview.AlbumPreviewOptions;
import com.velbeno.gifshow.album.preview.MediaPreviewWrapFragment;
import com.velbeno.gifshow.album.viewbinder.AbsPreviewFragmentViewBinder;
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData;
import com.velbeno.gifshow.models.QMedia;

import utils.ActivityHelper;
import utils.IntentUtils2;
import utils.ScreenUtils;

import router2.ActivityResultCallback2;

import album.AlbumViewBinderOption;

import java.io.Serializable;

public class PictureSendPreviewActivity extends BaseFragmentActivity {

  @Override
  public boolean isCustomImmersiveMode() {
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, PictureSendPreviewActivity.class, "1")) {
      return;
    }
    super.onCreate(savedInstanceState);

    ActivityHelper.setupStatusBar(this, 0, false);
    setContentView(LayoutIds.activityPictureSendPreview);
    // Must follow setContentView so the header and container views exist.
    adjustHeaderHeight();

    Serializable qMedia = IntentUtils2.getSerializableExtra(getIntent(), MessagePicturePreviewBinder.EXTRA_KEY_QMEDIA);

    // Without a QMedia in the intent there is nothing to preview, so the activity closes at once;
    // the return keeps the fragment from being added after finish.
    if (qMedia == null || !(qMedia instanceof QMedia)) {
      finish();
      return;
    }

    Fragment f = new MediaPreviewWrapFragment();
    f.setArguments(buildAlbumOptions((QMedia) qMedia).toBundle());

    getSupportFragmentManager()
            .beginTransaction()
            .replace(android.R.id.content, f)
            .commitAllowingStateLoss();
  }

  public final void adjustHeaderHeight() {
    if (PatchProxy.applyVoid(null, this, PictureSendPreviewActivity.class, "2")) {
      return;
    }
    View mHeader = findViewById(ViewIds.header);
    View mContainer = findViewById(ViewIds.container);
    mHeader.getLayoutParams().height = ScreenUtils.getStatusBarHeight(this);
    mContainer.requestLayout();
  }

  public final AlbumOptions buildAlbumOptions(QMedia qMedia) {
    Object result = PatchProxy.applyOneRefs(qMedia, this, PictureSendPreviewActivity.class, "4");
    if (result != PatchProxyResult.class) {
      return (AlbumOptions) result;
    }
    // The preview list holds just the one picture at index 0, and slide-down exit is off, so the
    // user has to leave through the binder's send or cancel buttons or the back action.
    AlbumPreviewOptions previewOptions = new AlbumPreviewOptions.Builder()
            .previewMediaList(Lists.newArrayList(new ISelectableData[]{qMedia}))
            .currentIndex(0)
            .slideDownExit(false)
            .build();

    AlbumViewBinderOption viewBinderOption = new AlbumViewBinderOption();
    // Registers MessagePicturePreviewBinder for the AbsPreviewFragmentViewBinder slot, which
    // supplies the send and cancel buttons to this preview.
    viewBinderOption.registerViewBinder(AbsPreviewFragmentViewBinder.class, MessagePicturePreviewBinder.class);

    return new AlbumOptions.Builder()
            .preview(previewOptions)
            .viewbinder(viewBinderOption)
            .build();
  }

  @Override
  public void finish() {
    if (PatchProxy.applyVoid(null, this, PictureSendPreviewActivity.class, "3")) {
      return;
    }
    super.finish();
    // Uses the close pair of transitions to mirror the open pair applied in startPreview.
    overridePendingTransition(AttrIds.closeEnter, AttrIds.closeExit);
  }

  public static void startPreview(QMedia qMedia, BaseFragmentActivity activity, ActivityResultCallback2 callback) {
    if (PatchProxy.applyVoidThreeRefs(qMedia, activity, callback, null, PictureSendPreviewActivity.class, "5")) {
      return;
    }
    Intent intent = new Intent(activity, PictureSendPreviewActivity.class);
    intent.putExtra(MessagePicturePreviewBinder.EXTRA_KEY_QMEDIA, qMedia);
    // Request code 0 is passed, and the callback receives the result that the binder sets,
    // RESULT_OK with the media or RESULT_CANCELED.
    activity.startActivityForCallback(intent, 0, callback);
    activity.overridePendingTransition(AttrIds.openEnter, AttrIds.openExit);
  }

  @Override
  public String getPageName() {
    return "PictureSendPreviewActivity";
  }
}
