// App-upgrade SDK's setup holder (outside code): answers which activity is in front, for upgrade dialogs and toasts.
package upgrade;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwai.emotionsdk.util.ActivityContext;

/** Where upgrade prompts may be shown: the activity now in front, from the app's activity tracker. */
public final class UpgradeSetup {
    private static final UpgradeSetup INSTANCE = new UpgradeSetup();

    @Nullable
    private static Context appContext;

    private UpgradeSetup() {}

    /** Keeps the application context the SDK works with; later calls replace it. */
    public static void init(@Nullable Context context) {
        appContext = context != null ? context.getApplicationContext() : null;
    }

    public static UpgradeSetup getInstance() {
        return INSTANCE;
    }

    @Nullable
    public Activity getCurrentActivity() {
        return ActivityContext.getInstance().getCurrentActivity();
    }
}
