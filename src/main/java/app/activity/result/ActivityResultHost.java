/*
 * Defines what an activity-result dispatcher offers: clearing pending state, taking in results,
 * starting activities with a callback, and adding or removing callbacks that receive every result.
 */
package app.activity.result;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import result.ActivityResultCallback;
import result.ActivityResultCallback.ActivityResultLauncher;

/**
 * activity result分发接口
 */
public interface ActivityResultHost extends ActivityResultLauncher {
    /**
     * Drops any pending request code and callback without calling it.
     */
    public void reset();

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    // 注册结果回调
    public void registerResultCallback(ActivityResultCallback callback);

    /**
     * The options bundle may be null and is passed on with the launch.
     */
    public void startActivityForCallback(Intent intent, int requestCode, ActivityResultCallback callback, @Nullable Bundle options);

    public void unregisterResultCallback(ActivityResultCallback callback);
}
