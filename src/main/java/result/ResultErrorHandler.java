package result;

import com.velbeno.gifshow.log.utils.ExceptionHandler;
import com.velbeno.image.ImageInitParams;

import app.log3.ShopCodebaseLog;

/**
 * Logs failed image loads with their URL and passes the error on to the caught-exception handler.
 */
public class ResultErrorHandler implements ImageInitParams.ErrorHandler {
    public static final String TAG = "ImageResultError";

    @Override
    public void onError(String url, Throwable error) {
        ShopCodebaseLog.warn(TAG, "image load failed: " + url);
        if (error != null) {
            ExceptionHandler.handleCaughtException(error);
        }
    }
}
