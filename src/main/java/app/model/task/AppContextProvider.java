package app.model.task;

import android.app.Activity;
import android.content.Context;

/** Holds what the host app tells the libraries about itself (device id, version, top activity...). */
public final class AppContextProvider {
    private static volatile AppContext sAppContext;

    private AppContextProvider() {
    }

    public static void setAppContext(AppContext appContext) {
        sAppContext = appContext;
    }

    /** The host's answers; null until the host sets them. */
    public static AppContext getAppContext() {
        return sAppContext;
    }

    public interface AppContext {
        Context getContext();

        String getDeviceId();

        String getAppVersion();

        String getPackageName();

        Activity getTopActivity();

        default Activity getActivity() {
            return getTopActivity();
        }

        default String getChannel() {
            return "unknown";
        }
    }
}
