/*
 * Static lifecycle hooks that each take the plugin as their first argument. Every body is empty,
 * so a call has no effect whatever is passed, including null.
 */
package plugin;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import app.account.MerchantHostPlugin;

/** The default application lifecycle answers of a {@link MessagePlugin}: nothing to do. */
public final class MessagePluginDefaults {

    /**
     * The private constructor keeps the class from being instantiated; its members are reached
     * only statically.
     */
    private MessagePluginDefaults() {
    }

    public static void onApplicationCreate(MerchantHostPlugin plugin, Application application) {
    }

    public static void onAttachBaseContext(MerchantHostPlugin plugin, Context context) {
    }

    public static void onTerminate(MerchantHostPlugin plugin) {
    }

    public static void onConfigurationChanged(MerchantHostPlugin plugin, Configuration configuration) {
    }

    public static void onLowMemory(MerchantHostPlugin plugin) {
    }

    /**
     * The level is ignored like every other argument here, so no trim level frees anything.
     */
    public static void onTrimMemory(MerchantHostPlugin plugin, int level) {
    }
}
