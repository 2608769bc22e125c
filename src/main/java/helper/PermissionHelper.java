package helper;

import android.Manifest;
import android.app.Activity;

import com.kuaishou.merchant.core.util.PermissionUtils;

import java.util.Arrays;

import app.facerecognition.StringIds;

/** Tells the user of the face check page that a permission it needs was refused. */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    /** Explains the first refused permission (camera, else storage) and offers the app's settings. */
    public static void onPermissionDenied(Activity activity, String[] deniedPermissions) {
        if (activity == null || deniedPermissions == null || deniedPermissions.length == 0) {
            return;
        }
        int message = Arrays.asList(deniedPermissions).contains(Manifest.permission.CAMERA)
                ? StringIds.cameraPermissionMessage : StringIds.storagePermissionMessage;
        PermissionUtils.showPermissionDeniedDialog(activity, activity.getString(message));
    }
}
