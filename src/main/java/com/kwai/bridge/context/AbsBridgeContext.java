package com.kwai.bridge.context;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.bridge.BridgeResolver;

/**
 * Base of the contexts a bridge call runs in: the page's Android context, the business id, a
 * description of the caller for logs, an optional permission resolver, and the services and
 * modules the context offers to bridge methods, looked up by type.
 */
public abstract class AbsBridgeContext extends bridgecontext.BridgeContext
        implements app.bridge.context.BridgeContext {

    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> modules = new ConcurrentHashMap<>();

    @Nullable
    public abstract Context getContext();

    @NonNull
    public abstract String getBizId();

    /** Who makes the calls, e.g. "bundle(page)"; null when unknown. */
    @Nullable
    public String getCallerName() {
        return null;
    }

    /** The caller for logs; by default its name, else the business id. */
    @Nullable
    public String getDescription() {
        String caller = getCallerName();
        return caller != null ? caller : getBizId();
    }

    /** The URL of the page that makes the calls, where there is one. */
    @Nullable
    public String c() {
        return null;
    }

    /** Decides whether a call may run; null lets every call through. */
    @Nullable
    public BridgeResolver getBridgeResolver() {
        return null;
    }

    /** Offers a service (e.g. an event sender) to bridge methods; a later one of the type replaces it. */
    public <T> void putService(@NonNull Class<T> type, @NonNull T service) {
        services.put(type, service);
    }

    @Nullable
    public <T> T getService(@NonNull Class<T> type) {
        return type.cast(services.get(type));
    }

    /** Registers a bridge module of the type. */
    public <T> void putModule(@NonNull Class<T> type, @NonNull T module) {
        modules.put(type, module);
    }

    @Nullable
    public <T> T getModule(@NonNull Class<T> type) {
        return type.cast(modules.get(type));
    }

    @Nullable
    private AbsBridgeContext parent;

    /** The permission resolver of this context (see getBridgeResolver). */
    @Nullable
    public BridgeResolver getResolver() {
        return getBridgeResolver();
    }

    /** The enclosing context whose resolver is asked next; null at the top. */
    @Nullable
    public AbsBridgeContext getParent() {
        return parent;
    }

    public void setParent(@Nullable AbsBridgeContext parent) {
        this.parent = parent;
    }
}
