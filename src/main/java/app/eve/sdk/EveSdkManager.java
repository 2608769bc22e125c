package app.eve.sdk;

import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;

import com.kwai.adclient.ksevewhitescreen.model.DetectionResult;

import io.reactivex.Observable;

/** The on-device detection SDK (e.g. white-screen and ad detection): it must be initialised before use. */
public interface EveSdkManager {
    boolean isInitialized();

    /** Initialises the SDK; emits whether it is ready. */
    Observable<Boolean> init();

    /**
     * Detects whether rootView (in window) shows a white screen; emits how it ended. The page
     * detection passes scene 0, force true and no extra or listener.
     */
    Observable<DetectionResult> detect(View rootView, Window window, int scene, Object extra,
            boolean force, String bizName, Object listener);

    /** Uploads a shot; emits the token it is stored under. */
    Observable<String> uploadBitmap(Bitmap bitmap);
}
