/*
 * Shows an explanatory dialog before a permission request and asks the system only if the user
 * confirms. requestPermissionsWithDialog builds an Observable that shows the dialog when
 * subscribed. The button listeners emit POSITIVE_RESULT or NEGATIVE_RESULT and complete. flatMap
 * then turns that choice into either the real request from KsAlbumPermissionUtils or a single
 * denied Permission.
 */
package com.kwai.moved.components.util;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.kwai.library.widget.popup.common.PopupController;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.tbruyelle.rxpermissions2.Permission;
import com.velbeno.gifshow.album.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import dialog.DialogStyleInitializer;
import dialog.DialogLayoutInitializer;

import ui.DialogBuilder;

public class PermissionDialogHelper {
  /**
   * Codes emitted by the dialog listeners and tested in requestPermissionsIfConfirmed.
   */
  public static final int POSITIVE_RESULT = 0;
  public static final int NEGATIVE_RESULT = 1;

  public static Observable<Permission> requestPermissionsWithDialog(
      FragmentActivity activity, int messageId, String... permissionString) {
    if (PatchProxy.isSupport(PermissionDialogHelper.class)) {
      Object pat =
          PatchProxy.applyThreeRefs(activity, messageId, permissionString, null, PermissionDialogHelper.class, "1");
      if (pat != PatchProxyResult.class) {
        return (Observable) pat;
      }
    }

    // Each subscription shows a new dialog; nothing appears until something subscribes.
    return Observable.create((ObservableEmitter<Integer> e) -> {
      showPermissionDialog(activity, messageId, e);
    }).flatMap((userAction) -> {
      return requestPermissionsIfConfirmed(activity, permissionString, userAction);
    });
  }

  public static void showPermissionDialog(FragmentActivity activity, int messageId, ObservableEmitter<Integer> e) throws Exception {
    new DialogBuilder(activity)
        .setPositiveText(R.string.album_default_permission_tip_positive_btn_des)
        .setNegativeText(R.string.album_default_permission_tip_nagetive_btn_des)
        .setContentTextRes(messageId)
        .setTitleText(R.string.album_default_permission_des_title)
        .addInitializer(new DialogStyleInitializer())
        .addInitializer(new DialogLayoutInitializer())
        .setOnPositiveListener((dialog, v) -> onPositiveButtonClick(e, dialog, v))
        .setOnCancelListener((controller, higher) -> onNegativeButtonClick(e, controller, higher))
        .setCancelable(true)
        .setViewInflater(new PopupInterface.ResourceViewInflater(
            R.layout.dialog_layout_simple))
        .show(PopupInterface.EMPTY_VISIBILITY_LISTENER);
  }

  /**
   * Only POSITIVE_RESULT triggers the system request; any other value yields a denied result
   * without asking.
   */
  public static ObservableSource<Permission> requestPermissionsIfConfirmed(FragmentActivity activity, String[] permissions, Integer userAction) throws Exception {
    if (userAction == POSITIVE_RESULT) {
      return KsAlbumPermissionUtils.requestPermissions(activity, permissions);
    }

    // Names are joined with the same text as KsAlbumPermissionUtils.SEPARATOR, so callers receive
    // one combined denied result covering all the permissions.
    return Observable.just(new Permission(
        TextUtils.join(", ", permissions),
        false /* denied */));
  }

  /**
   * Bound to the dialog's cancel listener, so cancelling counts as refusal; completing right after
   * the single value ends the dialog stream.
   */
  public static void onNegativeButtonClick(ObservableEmitter<Integer> e, PopupController controller, int higher) {
    e.onNext(NEGATIVE_RESULT);
    e.onComplete();
  }

  public static void onPositiveButtonClick(
          ObservableEmitter<Integer> e,
          DialogPopup dialog,
          View v) {
    e.onNext(POSITIVE_RESULT);
    e.onComplete();
  }

}
