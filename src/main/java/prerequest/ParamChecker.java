package prerequest;

import java.util.Map;

/**
 * Decides whether pre-fetched page data may be served: it must still be valid (not stale) and
 * must have been requested with parameters that match the page's own request.
 */
public interface ParamChecker {

    boolean isValid();

    boolean check(Map<String, Object> params);
}
