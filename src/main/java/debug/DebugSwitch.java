package debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.kuaishou.merchant.core.App;

/** Debug-only behaviour of the script runtime: on in debuggable builds, off in release builds. */
public final class DebugSwitch {

    private static final DebugSwitch INSTANCE = new DebugSwitch();

    private DebugSwitch() {
    }

    public static DebugSwitch getInstance() {
        return INSTANCE;
    }

    /** Whether debug recording and checks run. */
    public boolean isEnabled() {
        App app = App.Companion.getOrCreateInstance();
        Context context = app != null ? app.getApplication() : null;
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Whether debug toasts are shown. */
    public boolean isToastEnabled() {
        return isEnabled();
    }
}
