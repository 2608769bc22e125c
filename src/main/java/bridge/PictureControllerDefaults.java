package bridge;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.Nullable;

/** Shared state and default message routing of {@link PictureController}. */
public final class PictureControllerDefaults {

    @Nullable
    private static volatile Application sApplication;

    private PictureControllerDefaults() {
    }

    static void setApplication(@Nullable Application application) {
        sApplication = application;
    }

    /** The application given to {@link PictureController#init}, or null before that. */
    @Nullable
    public static Application getApplication() {
        return sApplication;
    }

    /** A message from a page in an activity, with no callback to answer. */
    public static void handleActivityMessage(PictureController controller, @Nullable Activity activity,
            String jsonParam, boolean waitTillLaunch) {
        controller.handleMessage(null, activity, jsonParam, waitTillLaunch);
    }

    /** A message with neither activity nor callback. */
    public static void handlePlainMessage(PictureController controller, String jsonParam, boolean waitTillLaunch) {
        controller.handleMessage(null, null, jsonParam, waitTillLaunch);
    }
}
