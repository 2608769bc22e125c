/*
 * Carries the inputs of one request: bundle and component names, retry count, optional JSON
 * params, expected response type and an Android Bundle, plus a thread-safe attribute map that can
 * be filled while the request runs. Every getter returns stored state, but getAttributes hands out
 * a copy and getBundle substitutes an empty Bundle for null.
 */
package elvoto;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class RequestContext {
    public static final String EXTRA_INFO_KEY = "kdsKrnExtraInfoForLogger";
    /**
     * ConcurrentHashMap lets several threads add attributes at once but rejects null keys and
     * values with NullPointerException.
     */
    public final ConcurrentHashMap<String, Object> attributes = new ConcurrentHashMap<>();
    public final String bundleId;
    public Bundle bundle;
    public final String componentName;
    public final JSONObject params;
    public final Type responseType;
    public int retryCount = -1;

    public RequestContext(final String bundleId, final String componentName, final int retryCount, @Nullable final JSONObject params, final Type responseType, final Bundle bundle) {
        this.bundleId = bundleId;
        this.componentName = componentName;
        this.retryCount = retryCount;
        this.params = params;
        this.responseType = responseType;
        this.bundle = bundle;
    }

    /**
     * If PatchProxy.applyVoidTwoRefs returns true the put is skipped; otherwise a null key or
     * value throws, because the map is a ConcurrentHashMap.
     */
    public void setAttribute(final String key, final Object value) {
        if (PatchProxy.applyVoidTwoRefs(key, value, this, RequestContext.class, "3")) return;
        this.attributes.put(key, value);
    }

    public JSONObject getParams() {
        return this.params;
    }

    public String getBundleId() {
        return this.bundleId;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public String getComponentName() {
        return this.componentName;
    }

    /**
     * Returns a snapshot HashMap, so callers can modify it freely without changing this context,
     * and later setAttribute calls are not reflected in it.
     */
    public Map<String, Object> getAttributes() {
        Object apply = PatchProxy.apply(null, this, RequestContext.class, "2");
        if (apply != PatchProxyResult.class) {
            return (Map) apply;
        }
        final HashMap hashMap = new HashMap();
        hashMap.putAll(this.attributes);
        return hashMap;
    }

    /**
     * A null bundle yields a new empty Bundle that is not stored, so values put into it are lost
     * on the next call.
     */
    public Bundle getBundle() {
        final Object apply = PatchProxy.apply(null, this, RequestContext.class, "1");
        if (apply != PatchProxyResult.class) return (Bundle) apply;
        final Bundle bundle = this.bundle;
        return bundle == null ? new Bundle() : bundle;
    }

    public Type getResponseType() {
        return this.responseType;
    }
}
