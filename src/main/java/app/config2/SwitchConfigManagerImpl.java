/*
 * Implements both the manager and the source interfaces as one process-wide object that forwards
 * to the delegate obtained from a_2.l(). Manager-level calls such as init, priorities, callbacks,
 * listeners, key listing, removal and the update interval go straight to delegate methods.
 * Source-level calls look up the source under SOURCE_DEFAULT through getSource and forward to it,
 * and most of them do nothing when that source is null. The typed getters run through
 * SwitchConfigHelper, which calls back into getSwitchConfig here, and almost every method first
 * returns any PatchProxy result that is not the PatchProxyResult.class sentinel.
 */
package app.config2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.gson.JsonObject;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sdk.switchconfig.ConfigPriority;
import com.kwai.sdk.switchconfig.SwitchConfig;
import com.kwai.sdk.switchconfig.SwitchConfigConstant;
import com.kwai.sdk.switchconfig.UpdateConfigMode;
import com.velbeno.utility.TextUtils;

import callback.BundleConfig;
import callback.MediaSourceBinder;

import switchconfig.ActivityHolder;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 代理
 */
public class SwitchConfigManagerImpl implements SwitchConfigManager, SwitchConfigSource {
    /**
     * Source key used by every forwarding method below and by addDefaultCallback, so changing it
     * changes which source all source-level calls reach.
     */
    private static final String KEY_DEFAULT = "SOURCE_DEFAULT";

    /**
     * Set once in the constructor from a_2.l() and never reassigned; every manager-level method
     * calls into it.
     */
    public final com.kwai.sdk.switchconfig.internal.a_2 delegate;
    /**
     * Maps a key to the System.currentTimeMillis() of its latest failed getSwitchConfig; as a
     * ConcurrentHashMap it takes puts from several threads without an outer lock.
     */
    public final Map<String, Long> failedKeyTimes = new ConcurrentHashMap<>();

    public SwitchConfigManagerImpl() {
        this.delegate = com.kwai.sdk.switchconfig.internal.a_2.l();
    }

    /**
     * Holds the single instance; Java class initialization creates INSTANCE on first access to
     * SingletonHolder, so getInstance needs no locking.
     */
    public static class SingletonHolder {
        public static final SwitchConfigManagerImpl INSTANCE = new SwitchConfigManagerImpl();

        public static SwitchConfigManagerImpl getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取SwitchManager实例
     */
    public static SwitchConfigManagerImpl getInstance() {
        // The PatchProxy call may supply another instance; otherwise the holder's instance is
        // returned, the same one SwitchConfigManager.getInstance hands out.
        Object result = PatchProxy.apply(null, null, SwitchConfigManagerImpl.class, "1");
        if (result != PatchProxyResult.class) {
            return (SwitchConfigManagerImpl) result;
        }
        return SingletonHolder.getInstance();
    }

    /**
     * 启用调试模式
     */
    public static void enableDebugMode() {
        if (PatchProxy.applyVoid(null, null, SwitchConfigManagerImpl.class, "2")) {
            return;
        }
        // Passes true to the static SwitchConfigConstant.h, so no instance or init call is needed
        // first.
        SwitchConfigConstant.h(true);
    }

    /**
     * 启用测试模式
     */
    public static void enableTestMode() {
        if (PatchProxy.applyVoid(null, null, SwitchConfigManagerImpl.class, "3")) {
            return;
        }
        // Same shape as enableDebugMode, but it calls SwitchConfigConstant.i.
        SwitchConfigConstant.i(true);
    }

    @Override
    public void init(@NonNull SwitchEnvironment environment) {
        if (PatchProxy.applyVoidOneRefs(environment, this, SwitchConfigManagerImpl.class, "4")) {
            return;
        }
        // Hands the environment to delegate.x, and isInitialized reports delegate.r(); the
        // forwarding methods below handle a null default source.
        delegate.x(environment);
    }

    @Override
    public boolean isInitialized() {
        Object result = PatchProxy.apply(null, this, SwitchConfigManagerImpl.class, "13");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        return delegate.r();
    }

    @Override
    public SwitchConfigSource getSource(@NonNull String sourceKey) {
        Object result = PatchProxy.applyOneRefs(sourceKey, this, SwitchConfigManagerImpl.class, "8");
        if (result != PatchProxyResult.class) {
            return (SwitchConfigSource) result;
        }
        // Every source-level method in this class resolves the default source through this method,
        // so a PatchProxy result here redirects all of them as well.
        return delegate.p(sourceKey);
    }

    @Override
    public void setPriority(@NonNull String key,
                            ConfigPriority... priorities) {
        if (PatchProxy.applyVoidTwoRefs(key, priorities, this, SwitchConfigManagerImpl.class, "7")) {
            return;
        }
        // Because of varargs, priorities may be an empty array, and it is passed to delegate.v as
        // is.
        delegate.v(key, priorities);
    }

    @Override
    public void addKeyCallback(@NonNull String key, @NonNull SwitchCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(key, callback, this, SwitchConfigManagerImpl.class, "15")) {
            return;
        }
        // addKeyCallback and addCallback take the same arguments but reach different delegate
        // methods, w and d; addDefaultCallback uses this one.
        delegate.w(key, callback);
    }


    @Override
    public void addCallback(@NonNull String key, @NonNull SwitchCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(key, callback, this, SwitchConfigManagerImpl.class, "17")) {
            return;
        }
        delegate.d(key, callback);
    }

    public void addDefaultCallback(@NonNull SwitchCallback callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, SwitchConfigManagerImpl.class, "14")) {
            return;
        }
        // Goes through addKeyCallback with SOURCE_DEFAULT as the key, so that method's own
        // PatchProxy check also runs.
        addKeyCallback(KEY_DEFAULT, callback);
    }

    @Override
    @WorkerThread
    public void loadFromJson(JsonObject json, ConfigPriority priority) {
        // The delegating methods without a null test call straight into the default source.
        if (PatchProxy.applyVoidTwoRefs(json, priority, this, SwitchConfigManagerImpl.class, "24")) {
            return;
        }
        // 委托给默认源
        SwitchConfigSource src = getSource(KEY_DEFAULT);
        // When getSource returns null, the JSON is dropped with no error and no retry.
        if (src != null) {
            src.loadFromJson(json, priority);
        }
    }

    @Override
    public void updateFromJson(JsonObject json, ConfigPriority priority,
                               UpdateConfigMode mode) {
        if (PatchProxy.applyVoidThreeRefs(json, priority, mode, this, SwitchConfigManagerImpl.class, "25")) {
            return;
        }
        // 委托给默认源
        SwitchConfigSource src = getSource(KEY_DEFAULT);
        // Same null rule as loadFromJson; the mode is passed through untouched.
        if (src != null) {
            src.updateFromJson(json, priority, mode);
        }
    }

    @Override
    public void updateWithCallback(JsonObject json, ConfigPriority priority,
                                   UpdateConfigMode mode, BundleConfig callback) {
        // With no default source, the call below throws NullPointerException before callback can
        // run.
        if (PatchProxy.applyVoidFourRefs(json, priority, mode, callback, this, SwitchConfigManagerImpl.class, "26")) {
            return;
        }
        // 委托给默认源
        getSource(KEY_DEFAULT).updateWithCallback(json, priority, mode, callback);
    }

    @Override
    public @NonNull Set<String> getKeys(ConfigPriority priority) {
        Object result = PatchProxy.applyOneRefs(priority, this, SwitchConfigManagerImpl.class, "36");
        if (result != PatchProxyResult.class) {
            return (Set<String>) result;
        }
        // 委托给默认源
        SwitchConfigSource src = getSource(KEY_DEFAULT);
        // Returns an immutable empty set rather than null, which keeps the @NonNull contract when
        // there is no default source.
        if (src == null) {
            return Collections.emptySet();
        }
        return src.getKeys(priority);
    }

    @Override
    public void registerObserver(String key, ConfigObserver observer) {
        if (PatchProxy.applyVoidTwoRefs(key, observer, this, SwitchConfigManagerImpl.class, "32")) {
            return;
        }
        SwitchConfigSource src = getSource(KEY_DEFAULT);
        // Without a default source the observer is dropped, whereas addObserver keeps it on the
        // delegate.
        if (src != null) {
            src.registerObserver(key, observer);
        }
    }

    @Override
    public void addObserver(String correlatedKey, ConfigObserver observer) {
        if (PatchProxy.applyVoidTwoRefs(correlatedKey, observer, this, SwitchConfigManagerImpl.class, "31")) {
            return;
        }
        SwitchConfigSource src = getSource(KEY_DEFAULT);
        if (src != null) {
            src.addObserver(correlatedKey, observer);
        } else {
            // With no default source, the observer is stored on the delegate through h under
            // SOURCE_DEFAULT, and the monitor logs a component error that names the key.
            delegate.h(KEY_DEFAULT, correlatedKey, observer);
            ActivityHolder.getInstance().getMonitor().logComponentError(
                    KEY_DEFAULT,
                    null,
                    "addObserver:switch init not finish, cache observable, key="
                            + correlatedKey);
        }
    }

    @Override
    public boolean removeObserver(String correlatedKey, ConfigObserver observer) {
        Object result = PatchProxy.applyTwoRefs(correlatedKey, observer, this, SwitchConfigManagerImpl.class, "39");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        SwitchConfigSource src = getSource(KEY_DEFAULT);
        if (src != null) {
            return src.removeObserver(correlatedKey, observer);
        }
        // Also false when no default source exists; this path never touches the delegate, so an
        // observer stored there by addObserver stays.
        return false;
    }

    @Override
    public void addLegacyListener(LegacyListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, SwitchConfigManagerImpl.class, "33")) {
            return;
        }
        SwitchConfigSource src = getSource(KEY_DEFAULT);
        // Both legacy methods drop the listener silently when there is no default source.
        if (src != null) {
            src.addLegacyListener(listener);
        }
    }

    @Override
    public void removeLegacyListener(LegacyListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, SwitchConfigManagerImpl.class, "34")) {
            return;
        }
        SwitchConfigSource src = getSource(KEY_DEFAULT);
        if (src != null) {
            src.removeLegacyListener(listener);
        }
    }

    @Override
    @NonNull
    public Set<String> getAllKeys() {
        Object result = PatchProxy.apply(null, this, SwitchConfigManagerImpl.class, "9");
        if (result != PatchProxyResult.class) {
            return (Set<String>) result;
        }
        // Read from the delegate, unlike getKeys, which asks the default source.
        return delegate.A();
    }

    @Override
    public @Nullable
    SwitchConfig getSwitchConfig(String key) {
        Object result = PatchProxy.applyOneRefs(key, this, SwitchConfigManagerImpl.class, "29");
        if (result != PatchProxyResult.class) {
            return (SwitchConfig) result;
        }
        try {
            // A null default source throws NullPointerException here, and the catch turns it into
            // a null result like any other failure.
            return getSource(KEY_DEFAULT).getSwitchConfig(key);
        } catch (Exception e) {
            // 记录获取失败的 key 及时间
            if (!TextUtils.k(key)) {
                // A later failure for the same key overwrites the earlier time, and the put is
                // skipped when TextUtils.k(key) is true.
                failedKeyTimes.put(key, System.currentTimeMillis());
            }

            // When SwitchConfigConstant.b() is true, the exception object is passed to the logger;
            // otherwise only e.getMessage() is appended to the text.
            if (SwitchConfigConstant.b()) {
                com.kwai.middleware.velvara.Velvara.get().getLogger().e("ISwitchStreamLog", "getSwitchConfig failed，key=" + key, e);
            } else {
                com.kwai.middleware.velvara.Velvara.get().getLogger().e("ISwitchStreamLog", "getSwitchConfig failed，key=" + key
                        + "，ex=" + e.getMessage());
            }
            // SwitchConfigHelper.getValue treats null as an absent config and returns the caller's
            // default, so a failed lookup reads like an unset switch.
            return null;
        }
    }

    @Override
    public Map<String, SwitchConfig> getConfigMap() {
        Object result = PatchProxy.apply(null, this, SwitchConfigManagerImpl.class, "30");
        if (result != PatchProxyResult.class) {
            return (Map<String, SwitchConfig>) result;
        }
        SwitchConfigSource src = getSource(KEY_DEFAULT);
        if (src == null) {
            // Gives an immutable empty map when there is no default source, so callers can iterate
            // without a null test.
            return Collections.emptyMap();
        }
        return src.getConfigMap();
    }

    @Override
    public void removeKeys(List<String> keysToRemove, ConfigPriority source) {
        if (PatchProxy.applyVoidTwoRefs(keysToRemove, source, this, SwitchConfigManagerImpl.class, "28")) {
            return;
        }
        SwitchConfigSource src = getSource(KEY_DEFAULT);
        if (src != null) {
            src.removeKeys(keysToRemove, source);
        }
    }

    @Override
    @WorkerThread
    public void updateKey(String key, ConfigPriority priority) {
        if (PatchProxy.applyVoidTwoRefs(key, priority, this, SwitchConfigManagerImpl.class, "23")) {
            return;
        }
        SwitchConfigSource src = getSource(KEY_DEFAULT);
        if (src != null) {
            // removeKeys, updateKey, refreshKey, refreshKeys and applyJson all do nothing when the
            // default source is missing.
            src.updateKey(key, priority);
        }
    }

    @Override
    public void refreshKey(String key, ConfigPriority priority) {
        if (PatchProxy.applyVoidTwoRefs(key, priority, this, SwitchConfigManagerImpl.class, "27")) {
            return;
        }
        SwitchConfigSource src = getSource(KEY_DEFAULT);
        if (src != null) {
            src.refreshKey(key, priority);
        }
    }

    @Override
    public void refreshKeys(Set<String> keys, ConfigPriority priority,
                            @NonNull MediaSourceBinder onComplete) {
        if (PatchProxy.applyVoidThreeRefs(keys, priority, onComplete, this, SwitchConfigManagerImpl.class, "35")) {
            return;
        }
        SwitchConfigSource source = getSource(KEY_DEFAULT);
        if (source != null) {
            // With no default source, onComplete is never called.
            source.refreshKeys(keys, priority, onComplete);
        }
    }

    @Override
    public void applyJson(JsonObject jsonObj, ConfigPriority priority) {
        if (PatchProxy.applyVoidTwoRefs(jsonObj, priority, this, SwitchConfigManagerImpl.class, "37")) {
            return;
        }
        SwitchConfigSource source = getSource(KEY_DEFAULT);
        if (source != null) {
            source.applyJson(jsonObj, priority);
        }
    }

    @Override
    public Map<String, Map<String, SwitchConfig>> getAllConfigs() {
        Object result = PatchProxy.apply(null, this, SwitchConfigManagerImpl.class, "19");
        if (result != PatchProxyResult.class) {
            return (Map<String, Map<String, SwitchConfig>>) result;
        }
        // Nested map taken straight from the delegate, while getConfigMap gives only the default
        // source's map.
        return delegate.t();
    }

    @Override
    public boolean getBooleanValue(String key, boolean defaultValue) {
        // Each typed getter uses this object as the source. For example, getBooleanValue("k",
        // true) calls getValue("k", boolean.class, true) below, which calls
        // SwitchConfigHelper.getValue, which calls getSwitchConfig("k") here.
        return SwitchConfigHelper.getBoolean(this, key, defaultValue);
    }

    @Override
    public String getStringValue(String key, String defaultValue) {
        return SwitchConfigHelper.getString(this, key, defaultValue);
    }

    @Override
    public int getIntValue(String key, int defaultValue) {
        return SwitchConfigHelper.getInt(this, key, defaultValue);
    }

    @Override
    public long getLongValue(String key, long defaultValue) {
        return SwitchConfigHelper.getLong(this, key, defaultValue);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, Type typeOfT, T defaultValue) {
        // The cast is unchecked, so a value whose runtime type is not T fails with
        // ClassCastException at the caller's assignment, not here.
        return (T) SwitchConfigHelper.getValue(this, key, typeOfT, defaultValue);
    }

    @Override
    public void removeKey(String key) {
        if (PatchProxy.applyVoidOneRefs(key, this, SwitchConfigManagerImpl.class, "10")) {
            return;
        }
        // Goes to the delegate directly, whereas removeKeys goes through the default source.
        delegate.s(key);
    }

    @Override
    public void removeListener(KeyValueListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, SwitchConfigManagerImpl.class, "11")) {
            return;
        }
        delegate.m(listener);
    }

    @Override
    public void addListener(KeyValueListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, SwitchConfigManagerImpl.class, "12")) {
            return;
        }
        // Global listeners are added through delegate.D and removed through delegate.m, with no
        // lookup of the default source.
        delegate.D(listener);
    }

    @Override
    public void setUpdateInterval(long intervalMillis) {
        // Unlike most methods, this one consults the hook only when PatchProxy.isSupport returns
        // true.
        if (PatchProxy.isSupport(SwitchConfigManagerImpl.class) && PatchProxy.applyVoidOneRefs(intervalMillis, this, SwitchConfigManagerImpl.class, "22")) {
            return;
        }
        // Passed to delegate.n unchanged; nothing here rejects a zero or negative interval.
        delegate.n(intervalMillis);
    }

    public void setDebugEnabled(boolean enable) {
        if (PatchProxy.isSupport(SwitchConfigManagerImpl.class) && PatchProxy.applyVoidOneRefs(enable, this, SwitchConfigManagerImpl.class, "40")) {
            return;
        }
        // An instance method that only calls the static SwitchConfigConstant.g, so its effect is
        // not tied to this instance.
        SwitchConfigConstant.g(enable);
    }
}
