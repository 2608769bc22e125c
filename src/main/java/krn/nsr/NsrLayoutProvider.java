/*
 * Supplies measure specs for a page's NSR root, plus the props it renders with, either
 * synchronously or through a callback.
 */
package krn.nsr;

import java.util.Map;

public interface NsrLayoutProvider {
    int measureWidth();

    int measureHeight();

    Map<String, Object> getNsrProps(String bundleId, String moduleName, int code, NsrPropsCallback propsReadyListener);

    void onComplete(boolean props);
}
