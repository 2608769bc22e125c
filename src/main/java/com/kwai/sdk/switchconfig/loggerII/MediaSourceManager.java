/*
 * Keeps two per-package preference stores: one maps affect-event keys to the time each was
 * recorded, the other maps keys to small JSON load logs holding version, vartag, project and load
 * time. At construction, affect keys older than seven days are pruned and the rest are cached in
 * affectKeys. recordLoadLog then writes a log on the background executor, but only for keys in
 * that cached set. removeExpiredLoadLogs drops logs older than six hours, or wipes every log once
 * there are more than 500. reportCrashLoadLog merges all stored logs into one JSON object and
 * passes it to the listener under CRASH_LOAD_LOG_KEY.
 */
package com.kwai.sdk.switchconfig.loggerII;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sdk.switchconfig.SwitchConfig;

import app.config2.EmptyChecks;
import app.config2.PreferencesProvider;

import switchconfig.KeyValueCallback;

import threads.ThreadUtils2;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

public class MediaSourceManager {

    // 影响事件 key 的最长保留期限
    public static final long SEVEN_DAYS_MILLIS = (long) 7 * 24 * 3600 * 1000;
    // 影响事件 log 的个数上限，超过时全部清除
    public static final long MAX_AFFECT_EVENTS = 500;
    // 影响事件 log 的过期时间
    public static final long LOAD_LOG_EXPIRE_MILLIS = (long) 6 * 60 * 60 * 1000;

    // 上报 log 时使用的 key
    public static final String CRASH_LOAD_LOG_KEY = "KSWITCH_CRASH_LOAD_LOG";
    // 影响事件时间戳的存储名
    public static final String AFFECT_CRASH_EVENT_KEY = "affect_crash_event_key";
    // 影响事件 log 的存储名
    public static final String AFFECT_CRASH_EVENT_LOG = "affect_crash_event_log";

    // 已记录的影响事件 key
    public final Set<String> affectKeys;
    // 保存影响事件 key 的时间戳
    public final SharedPreferences affectPrefs;
    // 保存影响log， 用于生成上报log
    public final SharedPreferences logPrefs;

    /**
     * Raw source name; saveLoadLog maps it through ReportEvent.getProjectName, so an unmapped
     * source is written as an empty project.
     */
    public final String source;

    /**
     * Single executor that runs every saveLoadLog write queued by recordLoadLog.
     */
    public final ExecutorService executor;
    /**
     * When null, reportCrashLoadLog still builds its JSON but sends it nowhere.
     */
    @Nullable
    public final KeyValueCallback listener;

    public MediaSourceManager(@NonNull Context context,
                              @NonNull PreferencesProvider provider,
                              @NonNull String source , @Nullable KeyValueCallback listener) {

        this.listener = listener;

        executor = ThreadUtils2.newExecutor("report_crash_event_thread");
        // Each store name is the package name plus "_" plus a constant, for example
        // "com.example_affect_crash_event_key", so each app package gets its own files.
        affectPrefs = provider.obtain(context,context.getPackageName() + "_" + AFFECT_CRASH_EVENT_KEY, Context.MODE_PRIVATE);
        logPrefs = provider.obtain(context,context.getPackageName() + "_" + AFFECT_CRASH_EVENT_LOG, Context.MODE_PRIVATE);

        // affectPrefs must already be assigned here, because loadAffectKeys reads keys and
        // timestamps from it.
        this.affectKeys = loadAffectKeys();
        this.source = source;
    }

    /**
     * Runs on the executor and overwrites any earlier log for the same key; any failure while
     * building or storing is swallowed, so no log is written.
     */
    private void saveLoadLog(SwitchConfig switchConfig, String key) {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("version", switchConfig.getVersion());
            jsonObject.addProperty("vartag", switchConfig.getVarTag());
            jsonObject.addProperty("project", ReportEvent.getProjectName(source));
            jsonObject.addProperty("load_timestamp", System.currentTimeMillis());
            logPrefs.edit().putString(key, jsonObject.toString()).apply();
        } catch (Exception ignored) {
        }
    }

    //清除所有的log缓存
    public void clearLoadLogs() {
        // Throughout both classes, when PatchProxy reports it handled the call, its result is
        // returned and the method body is skipped.
        if (PatchProxy.applyVoid(null, this, MediaSourceManager.class, "6")) {
            return;
        }
        logPrefs.edit().clear().apply();
    }

    // 删除过期的影响事件log
    public void removeExpiredLoadLogs() {
        if (PatchProxy.applyVoid(null, this, MediaSourceManager.class, "7")) {
            return;
        }
        // getAllLoadLogs returns null when the store has no keys; either that or an empty map ends
        // the method here.
        Map<String, String> allExist = getAllLoadLogs();

        if (EmptyChecks.isEmpty(allExist)) {
            return;
        }
        // With 501 or more logs, every log is cleared at once instead of being checked one by one.
        if (allExist.size() > MAX_AFFECT_EVENTS) {
            clearLoadLogs();
            return;
        }
        JsonParser jsonParser = new JsonParser();
        SharedPreferences.Editor edit = logPrefs.edit();
        Set<Map.Entry<String, String>> entries = allExist.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            String key = entry.getKey();
            String value = entry.getValue();

            if (EmptyChecks.isEmpty(key)) {
                continue;
            }
            if (EmptyChecks.isEmpty(value)) {
                edit.remove(key);
                continue;
            }
            // A value that is not a JSON object or lacks load_timestamp throws, and that entry is
            // kept. For example, a log saved at T is removed once the current time passes T plus
            // 21,600,000 ms.
            try {
                JsonObject jsonObject = jsonParser.parse(value).getAsJsonObject();
                long loadTimeStamp = jsonObject.get("load_timestamp").getAsLong();
                if (System.currentTimeMillis() - loadTimeStamp > LOAD_LOG_EXPIRE_MILLIS) {
                    edit.remove(key);
                }
            } catch (Exception ignored) {
            }
        }
        // All removals are queued on one editor and committed together.
        edit.apply();
    }

    /**
     * 通过反射获取 SharedPreferences 中的所有 key
     */
    @Nullable
    public final String[] getAllKeys(SharedPreferences preferences) {
        // Looks up a public no-argument method named "allKeys" on the runtime class of the
        // preferences and calls it; null is returned whenever that lookup or call fails.
        Object result = PatchProxy.applyOneRefs(preferences, this, MediaSourceManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (String[]) result;
        }
        try {
            Method getAllKeyMethod = preferences.getClass().getMethod("allKeys");
            return (String[]) getAllKeyMethod.invoke(preferences);
        } catch (Exception e) {
            new StringBuilder().append("ReportHelper getAllKeys, ").append(e);
        }
        return null;
    }

    public Map<String, String> getAllLoadLogs() {
        Object result = PatchProxy.apply(null, this, MediaSourceManager.class, "5");
        if (result != PatchProxyResult.class) {
            return (Map<String, String>) result;
        }
        // Returns null when no keys can be read, otherwise a map that may be empty, since keys
        // whose value is empty are left out.
        String[] keys = getAllKeys(logPrefs);
        if (EmptyChecks.isEmpty(keys)) {
            return null;
        }
        Map<String, String> allExist = new HashMap<>();
        for (String key : keys) {
            String value = logPrefs.getString(key, null);
            if (!EmptyChecks.isEmpty(value)) {
                allExist.put(key, value);
            }
        }
        return allExist;
    }

    @NonNull
    public Set<String> loadAffectKeys() {
        Object result = PatchProxy.apply(null, this, MediaSourceManager.class, "2");
        if (result != PatchProxyResult.class) {
            return (Set<String>) result;
        }
        // A set backed by ConcurrentHashMap, so removing keys inside the loop below does not throw
        // ConcurrentModificationException.
        Set<String> allExistAffectCrash = Collections.newSetFromMap(new ConcurrentHashMap<>());
        String[] keys = getAllKeys(affectPrefs);
        if (EmptyChecks.isEmpty(keys)) {
            return allExistAffectCrash;
        }
        allExistAffectCrash.addAll(Arrays.asList(keys));
        SharedPreferences.Editor editor = affectPrefs.edit();
        for (String key : allExistAffectCrash) {
            // A key with no stored timestamp defaults to now and is kept. A key recorded eight
            // days ago exceeds 604,800,000 ms and is dropped from both the set and the store.
            long timestamp = affectPrefs.getLong(key, System.currentTimeMillis());
            if (System.currentTimeMillis() - timestamp > SEVEN_DAYS_MILLIS) {
                allExistAffectCrash.remove(key);
                editor.remove(key);
            }
        }
        editor.apply();
        return allExistAffectCrash;
    }

    //设置时间戳
    public void recordAffectKey(@NonNull String key) {
        if (PatchProxy.applyVoidOneRefs(key, this, MediaSourceManager.class, "3")) {
            return;
        }
        affectPrefs.edit().putLong(key, System.currentTimeMillis()).apply();
    }

    // 已记录的影响事件 key 加载时，异步保存其 log
    public void recordLoadLog(@NonNull String key, @Nullable SwitchConfig newSwitchConfig) {
        if (PatchProxy.applyVoidTwoRefs(key, newSwitchConfig, this, MediaSourceManager.class, "4")) {
            return;
        }
        // Skips keys that were not in the affect store at construction, as well as null configs.
        if (newSwitchConfig == null || !affectKeys.contains(key)) {
            return;
        }
        executor.submit(() -> saveLoadLog(newSwitchConfig, key));
    }

    public void reportCrashLoadLog() {
        if (PatchProxy.applyVoid(null, this, MediaSourceManager.class, "8")) {
            return;
        }
        // Leaves the stored logs in place; clearing them is left to clearLoadLogs or
        // removeExpiredLoadLogs.
        Map<String, String> logMaps = getAllLoadLogs();
        if (EmptyChecks.isEmpty(logMaps)) {
            return;
        }
        JsonParser jsonParser = new JsonParser();
        JsonObject contentObject = new JsonObject();
        Set<Map.Entry<String, String>> entries = logMaps.entrySet();

        for (Map.Entry<String, String> entry : entries) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!EmptyChecks.isEmpty(key) && !EmptyChecks.isEmpty(value)) {
                try {
                    // The result is keyed by switch key, for example
                    // {"k1":{"version":"3","vartag":"a","project":"sampleapp","load_timestamp":...}};
                    // a value that cannot be parsed is left out.
                    contentObject.add(key, jsonParser.parse(value));
                } catch (Exception ignored) {
                }
            }
        }
        if (listener != null) {
            listener.onKeyValue(CRASH_LOAD_LOG_KEY, contentObject.toString());
        }
    }

}
