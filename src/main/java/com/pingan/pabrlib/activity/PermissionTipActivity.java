/*
 * Activity that tells the user a permission is missing and offers to open the system settings
 * page. It is started with the permission array as an extra, maps permissions to readable labels
 * and joins two labels when needed. It shows one dialog whose buttons either jump to app settings
 * or close the activity through finishTip.
 */
package com.pingan.pabrlib.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * 权限未获取时的提示Activity，并提供打开系统设置的入口。
 */
public class PermissionTipActivity extends Activity {
    public static final String TAG = PermissionTipActivity.class.getName();
    public static final String PERMISSION = "permission";
    public static final String DEFAULT_PERM_TXT = "相关权限";

    public String[] permissions;
    public String commonHint = "您暂未获取%s，是否从设置中打开权限？";
    public String tipMsg;

    /**
     * 启动该Activity
     *
     * @param activity    -
     * @param permissions 需要提示的权限
     */
    public static void start(Activity activity, String[] permissions) {
        Intent intent = new Intent(activity, PermissionTipActivity.class);
        // The array is stored under PERMISSION for the activity to read back.
        intent.putExtra(PERMISSION, permissions);
        activity.startActivity(intent);
    }

    @Override
    public native void onCreate(Bundle savedInstanceState);

    public final void showTipDialog() {
        // tipMsg fills the %s in commonHint, and a null tipMsg appears as the text null. The
        // settings action is wired to the negative button and cancel to the positive one.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(String.format(commonHint, tipMsg))
                .setNegativeButton("去设置", new PermissionTipDialogListener(this))
                .setPositiveButton("取消", new PermissionTipDialogCancelListener(this))
                .create()
                .show();
    }

    /**
     * 用于合并多个权限说明,最多支持两个
     *
     * @param permsTips -
     * @return -
     */
    public final String generalPermsTips(String[] permsTips) {
        // Needs at least two entries and ignores any past the second, so the camera and audio
        // labels become the two joined by the Chinese word for "and".
        return permsTips[0] + "和" + permsTips[1];
    }

    /**
     * 获取单个权限说明
     *
     * @param permission -
     * @return -
     */
    public final String getPermsDesc(String permission) {

        // Both storage permissions share one label, and any unlisted permission falls back to
        // DEFAULT_PERM_TXT.
        if (Manifest.permission.CAMERA.equals(permission)) {
            return "相机权限";
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
            return "定位权限";
        } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            return "电话权限";
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            return "录音权限";
        } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            return "存储权限";
        } else {
            return DEFAULT_PERM_TXT;
        }
    }

    public void finishTip(DialogInterface dialog) {
        if (dialog != null) {
            dialog.cancel();
        }
        super.finish();
    }
}
