/*
 * Declares what higher-level React Native code asks of developer support. This covers downloading
 * and caching JS bundles, reloading, showing and hiding the red error box, and working with the
 * packager and its host. It also covers toggling debugging aids and reporting JS, native and soft
 * exceptions. Because it extends NativeModuleCallExceptionHandler, every implementation also
 * handles exceptions from native module calls.
 */
package react.devsupport;

import android.view.View;

import androidx.annotation.Nullable;

import bundle.NsrDownloadCallback;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.modules.debug.interfaces.DeveloperSettings;

import java.io.File;

import okhttp3.Headers;

/**
 * Interface for interacting with the developer support from the higher level classes that don't
 * care about the specific implementation.
 */
public interface DevSupportManager extends NativeModuleCallExceptionHandler {

    @Nullable
    View createViewForModule(String actorModuleName);

    /**
     * download bundle
     * @param bundleURL: bundle url
     * @param callback: download callback
     */
    void downloadBundleFromURL(
            String bundleURL,
            final Headers headers,
            final NsrDownloadCallback callback
    );

    void setUpdateCallback(DimenRes2 updateCallback);

    void dismissView(View view);

    String getSourceUrl();

    /**
     * Each frame is a StackFrameInfo, which can serialize itself with toJSON.
     */
    @Nullable
    StackFrameInfo[] getLastErrorStack();

    DeveloperSettings getDevSettings();

    void handleReload();

    void hideRedBox();

    void showRedBox();

    @Nullable
    String getLastErrorTitle();

    String getPackageName();

    void reportSoftException(String title, Throwable t);

    void startPolling();

    boolean isPackagerRunning();

    void downloadPackagerBundle(
            String onSuccess,
            String 用来记录,
            final Headers headers
    );

    void logMessage(String message);

    @Nullable
    File getCachedBundleFile(String bundleURL, File cacheDir);

    /**
     * The mapper's mapStackFrames takes a message paired with its frames and returns a replacement
     * pair.
     */
    void setStackTransformer(StackFrameMapper mapper);

    void setRemoteJSDebug(boolean enableDebug);

    String getServerHost();

    void onReactContextCreated(ReactContext reactContext);

    void setPackagerHost(String host);

    /**
     * handleJsException and handleNativeException have the same shape: a message, a ReadableArray
     * of details and an int id.
     */
    void handleJsException(String message, ReadableArray details, int errorId);

    void setFpsDebug(boolean enableFpsDebug);

    boolean hasPackagerConnection();

    String getBundleURL();

    void startInspector();

    void reloadApp();

    void setLiveReload(boolean enable);

    void onReactContextDestroyed(ReactContext reactContext);

    void toggleElementInspector();

    void setHotModuleReplacement(boolean enable);

    void handleNativeException(String msg, ReadableArray arrayLin, int errorID);

    void addListener(String event, MediaSourceBinder listener);
}
