package com.kwai.moved.components.util;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.Observable;

/** Album permission requests. */
public final class PermissionUtils {
    private PermissionUtils() {}

    /**
     * Requests {@code permissions}, first explaining why in a dialog with the text
     * {@code messageId}; each permission's result is emitted as it arrives.
     */
    public static Observable<Permission> requestWithDialog(@NonNull FragmentActivity activity,
            @StringRes int messageId, String... permissions) {
        return PermissionDialogHelper.requestPermissionsWithDialog(activity, messageId, permissions);
    }
}
