package com.kuaishou.merchant.core.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

/**
 * Runtime permission checks and requests as Rx streams.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasPermission(@Nullable Context context, @NonNull String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One Permission with the user's answer. */
    @NonNull
    public static Observable<Permission> requestPermission(@NonNull Activity activity, @NonNull String permission) {
        return new RxPermissions(activity).requestEach(permission);
    }

    @NonNull
    public static Observable<Permission> requestPermission(@NonNull RxPermissions rxPermissions,
            @NonNull Activity activity, @NonNull String permission) {
        return rxPermissions.requestEach(permission);
    }

    @NonNull
    public static Observable<Permission> request(@NonNull Activity activity, @NonNull String permission) {
        return requestPermission(activity, permission);
    }

    /** One true when every permission is granted, else one false. */
    @NonNull
    public static Observable<Boolean> requestPermissions(@NonNull Activity activity, @NonNull String... permissions) {
        return new RxPermissions(activity).request(permissions);
    }

    /** True when the system would explain the permission again (it was refused, not for good). */
    public static boolean shouldShowRationale(@Nullable Activity activity, @NonNull String permission) {
        return activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static boolean shouldShowPermissionRationale(@Nullable Activity activity, @NonNull String permission) {
        return shouldShowRationale(activity, permission);
    }

    /** Tells that permissions are refused and offers the app's system settings. */
    public static void showPermissionDeniedDialog(@Nullable Activity activity, @Nullable String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
