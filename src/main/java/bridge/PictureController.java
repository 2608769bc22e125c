package bridge;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.Nullable;

/**
 * Early picture setup while the application attaches: keeps the application for image work that
 * runs before the image manager (ImageInitTask) is up. Also the contract of a receiver of web
 * bridge messages (JSON), with or without the activity the page runs in.
 */
public interface PictureController extends app.log.BridgeLogger {

    static void init(Application app) {
        PictureControllerDefaults.setApplication(app);
    }

    @Override
    void handleMessage(@Nullable BridgeCallback callback, @Nullable Activity activity, String jsonParam,
            boolean waitTillLaunch);

    default void handleActivityMessage(@Nullable Activity activity, String jsonParam, boolean waitTillLaunch) {
        PictureControllerDefaults.handleActivityMessage(this, activity, jsonParam, waitTillLaunch);
    }

    default void handlePlainMessage(String jsonParam, boolean waitTillLaunch) {
        PictureControllerDefaults.handlePlainMessage(this, jsonParam, waitTillLaunch);
    }
}
