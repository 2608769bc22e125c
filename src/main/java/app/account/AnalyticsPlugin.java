package app.account;

import java.util.Map;

/**
 * Tracks one event with its action, parameter map and source.
 */
public interface AnalyticsPlugin extends BasePlugin {
    // inherits onAppCreate(), attachContext(), onTerminate(),
    // onConfigurationChanged(), onLowMemory(), onTrimMemory()

    void trackEvent(String action, Map<String, Object> params, String from);
}
