package tracking;

import java.util.Map;

/**
 * Receives the bowl engine's tracking events.
 */
public interface Tracker {

    void track(String event, Map<String, Object> params);
}
