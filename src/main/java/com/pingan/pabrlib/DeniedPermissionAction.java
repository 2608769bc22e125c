/*
 * Handles a refused runtime permission request by opening a tip screen that lists the refused
 * permissions. It then reports an initialization failure with code 90010, choosing the event and
 * message by whether the camera permission is among them.
 */
package com.pingan.pabrlib;

import android.Manifest;
import android.app.Activity;

import com.pingan.pabrlib.activity.PermissionTipActivity;
import com.pingan.pabrlib.helper.EventManager;
import com.rs.permission.Action;

import java.util.List;

public class DeniedPermissionAction implements Action<List<String>> {

    public final FaceInitiator initiator;
    public final Activity context;

    public DeniedPermissionAction(FaceInitiator initiator, Activity context) {
        this.initiator = initiator;
        this.context = context;
    }

    @Override
    public void onAction(List<String> data) {
        PermissionTipActivity.start(this.context, data.toArray(new String[0]));
        // Camera takes precedence: if both storage and camera were refused, only the camera event
        // and message are reported.
        if (data.contains(Manifest.permission.CAMERA)) {
            EventManager.getInstance().onEvent("AuthorizationDenied", " onDenied");
            EventManager.getInstance().onInitFailed("90010", "请授权相机权限后重试");
        } else {
            EventManager.getInstance().onEvent("WriteSDCard", " onDenied");
            EventManager.getInstance().onInitFailed("90010", "请授权读写手机存储权限后重试");
        }
    }
}
