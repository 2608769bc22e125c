package video;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsCameraCallbackParams;

import app.log3.ShopCodebaseLog;

/**
 * Starts posting a video from a web page: the camera opens to record it.
 */
public final class PostVideoHelper {
    public static final String TAG = "PostVideoHelper";
    public static final int REQUEST_CODE_POST_VIDEO = 368;

    private PostVideoHelper() {
    }

    /** Opens the video camera; when no camera app can record, nothing opens and it is logged. */
    public static void startPostVideo(Activity activity, @Nullable JsCameraCallbackParams params) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            ShopCodebaseLog.warn(TAG, "no camera app to record the video");
            return;
        }
        activity.startActivityForResult(intent, REQUEST_CODE_POST_VIDEO);
    }
}
