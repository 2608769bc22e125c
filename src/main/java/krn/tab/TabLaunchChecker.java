package krn.tab;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.kuaishou.krn.model.LaunchModel;

/**
 * Decides whether a KRN page opens in the multi-tab container: its launch options ask for it with
 * multiTab=true (or 1), and it is not itself a tab of such a container.
 */
public final class TabLaunchChecker {

    public static final TabLaunchChecker INSTANCE = new TabLaunchChecker();

    public static final String KEY_MULTI_TAB = "multiTab";

    private TabLaunchChecker() {
    }

    public boolean isMultiTab(@Nullable LaunchModel launchModel) {
        if (launchModel == null || launchModel.isInMultiTab()) {
            return false;
        }
        Bundle options = launchModel.getLaunchOptions();
        if (options == null) {
            return false;
        }
        Object value = options.get(KEY_MULTI_TAB);
        if (value == null) {
            return false;
        }
        String text = String.valueOf(value);
        return "true".equalsIgnoreCase(text) || "1".equals(text);
    }
}
