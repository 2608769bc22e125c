// Stand-in for the dynamic-UI engine's host parameters: what the engine asks the host app about its state.
package tkconfig;

import android.app.Activity;
import android.app.Application;

public interface CommonParams {
    Application getContext();

    default boolean isDebugMode() {
        return false;
    }

    default boolean isTestEnv() {
        return false;
    }

    default boolean isOnline() {
        return true;
    }

    default boolean isAutoTrackEnabled() {
        return false;
    }

    default boolean isPrivacyAgreed() {
        return false;
    }

    /** When the app started (epoch ms). */
    default long getBootTime() {
        return 0L;
    }

    default Activity getTopActivity() {
        return null;
    }

    default String getChannel() {
        return "";
    }

    default boolean isMetricsEnabled() {
        return false;
    }

    default boolean isLocalMode() {
        return false;
    }
}
