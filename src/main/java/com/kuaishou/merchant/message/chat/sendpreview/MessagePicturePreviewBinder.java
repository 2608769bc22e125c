/*
 * Supplies the view and the actions for the album preview fragment used when sending a picture.
 * getBindView inflates the layout, and bindView wires the send and cancel buttons and hands the
 * preview pager to the base class. onInterceptUserEventAlbum only records the preview view model
 * and lets the event proceed. Send returns the currently shown QMedia to the host activity as a
 * RESULT_OK extra under EXTRA_KEY_QMEDIA and finishes it, while cancel finishes with
 * RESULT_CANCELED. PictureSendPreviewActivity reads and writes media under the same key.
 */
package com.kuaishou.merchant.message.chat.sendpreview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.config3.LayoutIds;
import app.config3.ViewIds;
import app.util.ViewBinder;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.album.preview.MediaPreviewInfo;
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel;
import com.velbeno.gifshow.album.preview.PreviewViewPager;
import com.velbeno.gifshow.album.viewbinder.AbsPreviewFragmentViewBinder;
import com.velbeno.gifshow.models.QMedia;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MessagePicturePreviewBinder extends AbsPreviewFragmentViewBinder {

  /**
   * The same key carries the media into PictureSendPreviewActivity and back out in the result.
   */
  public static final String EXTRA_KEY_QMEDIA = "key_extra_qmedia";

  public MediaPreviewViewModel mediaPreviewViewModel;

  public Fragment fragment;

  public MessagePicturePreviewBinder(@NotNull Fragment fragment, int layoutResId) {
    super(fragment, layoutResId);

    this.fragment = fragment;
  }

  @Override
  public void bindView(@NotNull View view) {
    if (PatchProxy.applyVoidOneRefs(view, this, MessagePicturePreviewBinder.class, "1")) {
      return;
    }
    ViewBinder.bindClickListener(view, this::onSendClick,  ViewIds.sendButton);
    ViewBinder.bindClickListener(view, this::onCancelClick, ViewIds.cancelButton);

    setViewPager((PreviewViewPager) ViewBinder.findView(view, ViewIds.previewViewPager));
  }

  @Override
  public boolean onInterceptUserEventAlbum(@Nullable MediaPreviewViewModel mediaPreviewViewModel) {
    this.mediaPreviewViewModel = mediaPreviewViewModel;

    // Returning false records the view model without consuming the event.
    return false;
  }

  private void onSendClick(View view) {
    send();
  }

  private void onCancelClick(View view) {
    cancel();
  }

  public final void send() {
    if (PatchProxy.applyVoid(null, this, MessagePicturePreviewBinder.class, "2")) {
      return;
    }
    // Relies on onInterceptUserEventAlbum having stored the view model before the send button is
    // pressed.
    MediaPreviewInfo currentMedia = mediaPreviewViewModel.getCurrentMedia();

    // Only QMedia can be put in the result, so any other media type, or no current media, makes
    // send do nothing.
    if (currentMedia == null
        || currentMedia.getMedia() == null
        || !(currentMedia.getMedia() instanceof QMedia)
    ) {
      return;
    }

    Intent intent = new Intent();
    intent.putExtra(EXTRA_KEY_QMEDIA, (QMedia)currentMedia.getMedia());

    // The fragment must still be attached, since both the result and the finish go through its
    // activity.
    fragment.getActivity().setResult(Activity.RESULT_OK, intent);
    fragment.getActivity().finish();
  }

  public final void cancel() {
    if (PatchProxy.applyVoid(null, this, MessagePicturePreviewBinder.class, "3")) {
      return;
    }
    fragment.getActivity().setResult(Activity.RESULT_CANCELED);
    fragment.getActivity().finish();
  }

  @NotNull
  @Override
  public View getBindView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
    Object result = PatchProxy.applyThreeRefs(layoutInflater, viewGroup, bundle, this, MessagePicturePreviewBinder.class, "4");
    if (result != PatchProxyResult.class) {
      return (View) result;
    }
    // attachToRoot is false, so the fragment machinery adds the returned view to the container
    // itself.
    return layoutInflater.inflate(LayoutIds.messagePicturePreview, viewGroup, false);
  }

  @Override
  public void onDestroy() {

  }
}
