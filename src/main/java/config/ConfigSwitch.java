package config;

import android.content.Context;
import android.content.res.Configuration;

import com.kuaishou.merchant.core.App;

/** Display settings the image loader follows. */
public final class ConfigSwitch {

    private ConfigSwitch() {
    }

    /** Whether the app currently shows the dark (night) theme. */
    public static boolean isDarkMode() {
        App app = App.Companion.getOrCreateInstance();
        Context context = app != null ? app.getApplication() : null;
        if (context == null) {
            return false;
        }
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
