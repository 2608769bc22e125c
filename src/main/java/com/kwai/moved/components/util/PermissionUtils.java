package com.kwai.moved.components.util;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.library.widget.popup.dialog.PopupDialogs;
import com.tbruyelle.rxpermissions2.Permission;
import com.velbeno.gifshow.album.R;

import io.reactivex.Observable;

/** Album permission requests. */
public final class PermissionUtils {
    private PermissionUtils() {}

    /**
     * Requests {@code permissions}, first explaining why in a dialog with the text
     * {@code messageId}; each permission's result is emitted as it arrives. The dialog's positive
     * (first) button starts the system request; its negative button gives each permission as
     * denied without asking.
     */
    public static Observable<Permission> requestWithDialog(@NonNull FragmentActivity activity,
            @StringRes int messageId, String... permissions) {
        return Observable.<Boolean>create(e -> PopupDialogs.showDialog(new DialogPopup.DialogBuilder(activity)
                .setTitleRes(R.string.album_default_permission_des_title)
                .setMessageRes(messageId)
                .setPositiveTextRes(R.string.album_default_permission_tip_positive_btn_des)
                .setNegativeTextRes(R.string.album_default_permission_tip_nagetive_btn_des)
                .<DialogPopup.DialogBuilder>setCancelable(false)
                .setFirstButtonListener((dialog, v) -> {
                    e.onNext(true);
                    e.onComplete();
                })
                .setSecondButtonListener((dialog, v) -> {
                    e.onNext(false);
                    e.onComplete();
                })))
                .flatMap(confirmed -> confirmed
                        ? KsAlbumPermissionUtils.requestPermissions(activity, permissions)
                        : Observable.fromArray(permissions).map(p -> new Permission(p, false)));
    }
}
