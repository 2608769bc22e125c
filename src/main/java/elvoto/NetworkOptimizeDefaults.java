/*
 * Static fallback settings and hooks for NetworkOptimizer, each receiving the optimizer as _this
 * and ignoring it. The switches fix logging, caching and debug mode off and compression, offline,
 * prefetch, fallback and retry on. Every transform method returns its input unchanged, and the
 * extra-parameter and ignored-header lookups return empty maps.
 */
package elvoto;

import com.google.gson.JsonElement;
import com.kwai.kds.networkoptimize.NetworkOptimizer;
import com.kwai.kds.networkoptimize.NetworkOptimizer.RequestInfo;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

public final class NetworkOptimizeDefaults {

    public static boolean isLogEnabled(NetworkOptimizer _this) {
        return false;
    }

    public static boolean isCacheEnabled(NetworkOptimizer _this) {
        return false;
    }

    public static boolean isCompressEnabled(NetworkOptimizer _this) {
        return true;
    }

    public static boolean isOfflineEnabled(NetworkOptimizer _this) {
        return true;
    }

    public static boolean isPrefetchEnabled(NetworkOptimizer _this) {
        return true;
    }

    public static boolean isFallbackEnabled(NetworkOptimizer _this) {
        return true;
    }

    public static boolean isDebugMode(NetworkOptimizer _this) {
        return false;
    }

    public static boolean shouldRetry(NetworkOptimizer _this) {
        return true;
    }

    public static double getTimeoutScale(NetworkOptimizer _this) {
        return 0.0001;
    }

    /**
     * Identity transform: key and type are ignored, so the result is the same reference as value,
     * including null.
     */
    public static <T> T transformValue(NetworkOptimizer _this, String key, Type type, T value) {
        return value;
    }

    public static Map transformParams(NetworkOptimizer _this, RequestInfo requestInfo, Type type, Map value) {
        return value;
    }

    /**
     * Collections.emptyMap() is immutable; adding entries to the returned map throws
     * UnsupportedOperationException.
     */
    public static Map getExtraParams(NetworkOptimizer _this) {
        return Collections.emptyMap();
    }

    /**
     * Ignores requestInfo and returns the same immutable empty map, so no header is ever reported
     * as ignored.
     */
    public static Map getIgnoredHeaders(NetworkOptimizer _this, RequestInfo requestInfo) {
        return Collections.emptyMap();
    }

    public static Map transformMap(NetworkOptimizer _this, RequestInfo requestInfo, Type type, Map value) {
        return value;
    }

    public static Map transformHeaders(NetworkOptimizer _this, RequestInfo requestInfo, Type type, Map value) {
        return value;
    }

    public static JsonElement transformJson(NetworkOptimizer _this, RequestInfo requestInfo, Type type, JsonElement value) {
        return value;
    }
}
