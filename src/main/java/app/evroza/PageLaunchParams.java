package app.evroza;

import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * What a dynamic (EvroZa) page is launched with: which page (key, id, name, path) and the params
 * its requests and logs carry. Every method has a default, so a caller sets only what it knows.
 */
public interface PageLaunchParams {
    default String getPageKey() {
        return "";
    }

    default String getPageId() {
        return "";
    }

    default String getPageName() {
        return "";
    }

    default String getBizPage() {
        return "";
    }

    default String getPath() {
        return "";
    }

    default String getRequestPath() {
        return getPath();
    }

    default String getRenderPath() {
        return getPath();
    }

    /** Params sent with the page's data request. */
    default Map<String, Object> getRequestParams() {
        return new HashMap<>();
    }

    default Map<String, Object> getExtraParams() {
        return Collections.emptyMap();
    }

    /** Params every request and log of the page carries. */
    default Map<String, Object> getCommonParams() {
        return new HashMap<>();
    }

    /** A component of the page failed to render. */
    default void onComponentError(View view, int errorCode, Throwable throwable) {
    }
}
