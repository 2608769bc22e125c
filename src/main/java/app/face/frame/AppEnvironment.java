package app.face.frame;

import android.content.Context;
import android.content.res.Configuration;

import com.veldavan.face.config.AndroidClientConfig;

/**
 * Environment of the face-verify module: the application context, the client config the server
 * sent, and the switches for keeping verify videos and reporting events.
 */
public final class AppEnvironment {
    private static final AppEnvironment INSTANCE = new AppEnvironment();

    private volatile Context context;
    private volatile AndroidClientConfig androidClientConfig;
    private volatile boolean keepVideo;
    private volatile boolean eventReportEnabled = true;

    private AppEnvironment() {
    }

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public AndroidClientConfig getAndroidClientConfig() {
        return androidClientConfig;
    }

    /** Whether the screen is in landscape now; false without a context. */
    public boolean isLandscape() {
        Context c = context;
        return c != null && c.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean shouldKeepVideo() {
        return keepVideo;
    }

    public boolean isEventReportEnabled() {
        return eventReportEnabled;
    }
}
