package plugin;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/** The default application lifecycle answers of a {@link MessagePlugin}: nothing to do. */
public final class MessagePluginDefaults {

    private MessagePluginDefaults() {
    }

    public static void onApplicationCreate(MessagePlugin plugin, Application application) {
    }

    public static void onAttachBaseContext(MessagePlugin plugin, Context context) {
    }

    public static void onTerminate(MessagePlugin plugin) {
    }

    public static void onConfigurationChanged(MessagePlugin plugin, Configuration configuration) {
    }

    public static void onLowMemory(MessagePlugin plugin) {
    }

    public static void onTrimMemory(MessagePlugin plugin, int level) {
    }
}
