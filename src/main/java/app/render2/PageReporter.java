/*
 * Reports page events, errors, warnings and stats as maps or reason strings, and says whether
 * tracking and debug mode are on.
 */
package app.render2;

import java.util.Map;

public interface PageReporter {
    boolean isTracking();

    boolean isDebugMode();

    void reportEvent(Map<String, Object> params);

    void reportError(String reason);

    void reportWarning(String reason);

    void reportStats(Map<String, Object> statsData);

}
