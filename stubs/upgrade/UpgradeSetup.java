// App-upgrade SDK's setup holder (outside code): answers which activity is in front, for upgrade dialogs and toasts.
package upgrade;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwai.emotionsdk.util.ActivityContext;

/** Where upgrade prompts may be shown: the activity now in front, from the app's activity tracker. */
public final class UpgradeSetup {
    private static final UpgradeSetup INSTANCE = new UpgradeSetup();

    private UpgradeSetup() {}

    public static UpgradeSetup getInstance() {
        return INSTANCE;
    }

    @Nullable
    public Activity getCurrentActivity() {
        return ActivityContext.getInstance().getCurrentActivity();
    }
}
