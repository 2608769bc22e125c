package krn.tab;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.kuaishou.krn.model.LaunchModel;

/**
 * Decides whether a KRN page opens in the multi-tab container: its launch options (or the link's
 * query, which the launch model keeps as extras) ask for it with useMultiTabContainer=1 (or true),
 * and it is not itself a tab of such a container.
 */
public final class TabLaunchChecker {

    public static final TabLaunchChecker INSTANCE = new TabLaunchChecker();

    public static final String KEY_MULTI_TAB = "useMultiTabContainer";

    private TabLaunchChecker() {
    }

    public boolean isMultiTab(@Nullable LaunchModel launchModel) {
        if (launchModel == null || launchModel.isInMultiTab()) {
            return false;
        }
        Bundle options = launchModel.getLaunchOptions();
        Object value = options == null ? null : options.get(KEY_MULTI_TAB);
        if (value == null && launchModel.getExtras() != null) {
            value = launchModel.getExtras().get(KEY_MULTI_TAB);
        }
        if (value == null) {
            return false;
        }
        String text = String.valueOf(value);
        return "true".equalsIgnoreCase(text) || "1".equals(text);
    }
}
