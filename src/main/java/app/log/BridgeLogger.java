package app.log;

import android.app.Activity;

import androidx.annotation.Nullable;

import bridge.BridgeCallback;

/**
 * Takes the log messages a web page sends over the bridge (JSON) and turns them into log events.
 * The callback gets the answer, when the page waits for one.
 */
public interface BridgeLogger {

    void handleMessage(@Nullable BridgeCallback callback, @Nullable Activity activity, String jsonParam,
            boolean waitTillLaunch);
}
