package network;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Network settings of the SDK requester: client config, hosts, lane tag and extra interceptors.
 * The defaults describe a plain client: release hosts, no lane, no extra interceptors, no Cronet.
 */
public interface ApiRequesterParams {
    @Nullable
    OkHttpConfig getOkHttpConfig();

    /** Whether requests go to the debug (test) hosts. */
    boolean isDebugHost();

    default boolean isLoggable() {
        return false;
    }

    /** Last chance to change the client before it is built. */
    default void customizeClient(OkHttpClient.Builder builder) {
    }

    /** Swim-lane tag sent with requests, as JSON; null for none. */
    @Nullable
    default String getLaneTag() {
        return null;
    }

    @Nullable
    default List<Interceptor> getInterceptors() {
        return Collections.emptyList();
    }

    /** Hosts to use instead of the SDK's own; empty keeps the SDK's. */
    default List<String> getHosts() {
        return Collections.emptyList();
    }

    /** Called with the trace id and parameters of each request, for logging. */
    default void applyLog(String traceId, Map<String, String> reqParams) {
    }

    default boolean isCronetEnabled() {
        return false;
    }
}
