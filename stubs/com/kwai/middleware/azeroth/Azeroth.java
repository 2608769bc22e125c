// Stand-in for the Azeroth middleware hub (Java side): app context, device parameters, SDK configs and a logger; no config server or log upload here, so configs are absent and events go to logcat.
package com.kwai.middleware.azeroth;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.kwai.middleware.azeroth.configs.OnConfigChangedListener;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Azeroth {
    private static final String TAG = "Azeroth";
    private static final Azeroth INSTANCE = new Azeroth();

    private volatile Logger logger = new LogcatLogger();
    private final MessageLogger messageLogger = new MessageLogger();
    private final ConfigManager configManager = new ConfigManager();
    private final VersionRegistry versionRegistry = new VersionRegistry();
    private final CommonParams commonParams = new CommonParams();
    private final InitParams initParams = new InitParams();
    private volatile Object bridge;

    private Azeroth() {
    }

    public static Azeroth get() {
        return INSTANCE;
    }

    public static Azeroth getInstance() {
        return INSTANCE;
    }

    public boolean isDebugMode() {
        return Azeroth2.isDebugMode();
    }

    public Context getContext() {
        return Azeroth2.getContext();
    }

    public Context getAppContext() {
        return Azeroth2.getAppContext();
    }

    public Logger getLogger() {
        return logger;
    }

    /** The hub's logger (short name). */
    public Logger j() {
        return getLogger();
    }

    /** The hub's debug logger (logcat). */
    public Azeroth2.DebugLogger i() {
        return Azeroth2.getLogger();
    }

    /** The message logger that takes whole events with their raw log text; here they go to logcat. */
    public MessageLogger velvaraMessageLogger() {
        return messageLogger;
    }

    public void setLogger(Logger logger) {
        if (logger != null) {
            this.logger = logger;
        }
    }

    public CommonParams getCommonParams() {
        return commonParams;
    }

    /** A builder of API requests made on behalf of the named SDK. */
    public com.kwai.middleware.azeroth.network.AzerothApiRequester.Builder newApiRequesterBuilder(String sdkName) {
        return new com.kwai.middleware.azeroth.network.AzerothApiRequester.Builder(sdkName);
    }

    public CommonParams getParams() {
        return commonParams;
    }

    public InitParams getInitParams() {
        return initParams;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    /** The hub's own settings, as handed to loggers. */
    public ConfigManager getConfig() {
        return configManager;
    }

    public VersionRegistry getVersionRegistry() {
        return versionRegistry;
    }

    public VersionRegistry getSdkVersionRegistry() {
        return versionRegistry;
    }

    /** The SDK config bridge the app installed, or null. */
    public Object getBridge() {
        return bridge;
    }

    public void setBridge(Object bridge) {
        this.bridge = bridge;
    }

    /** The hub's logger; the app may install one that reports events. */
    public interface Logger {
        void addCustomEvent(Object event);

        void addCustomStatEvent(Object event);

        void addCustomProtoEvent(Object event);

        /** Adds a custom proto event (short name). */
        default void l(Object event) {
            addCustomProtoEvent(event);
        }

        void addTaskEvent(Object event);

        void logCustomEvent(String sdkName, String subBiz, String key, String value);

        void reportCustomEvent(Object event);

        void reportCustomProto(Object event);

        void reportCustomStat(Object event);

        void reportException(Object event);

        void reportEntryTagList(Object entryTags);

        void reportPage(Object page);

        void reportTask(Object event);

        void reportElementShow(Object event);

        /** A task event with the page context it happened in (which may be null). */
        default void reportTask(Object event, Object context) {
            reportTask(event);
        }

        /** An element-show event with the page context it happened in (which may be null). */
        default void reportElementShow(Object event, Object context) {
            reportElementShow(event);
        }

        boolean shouldInterceptEvent(Object callback, Activity activity, Object params, boolean waitTillLaunch);

        void e(String tag, String message);

        void e(String tag, String message, Throwable throwable);
    }

    /** Logs whole events (with their biz sub-category and raw log text) to logcat; nothing is uploaded. */
    public static class MessageLogger {
        public void log(Object event) {
            Log.d(TAG, "message: " + event);
        }
    }

    /** Writes events to logcat; nothing is uploaded. */
    public static class LogcatLogger implements Logger {
        private void log(String kind, Object event) {
            Log.d(TAG, kind + ": " + event);
        }

        @Override
        public void addCustomEvent(Object event) {
            log("customEvent", event);
        }

        @Override
        public void addCustomStatEvent(Object event) {
            log("customStatEvent", event);
        }

        @Override
        public void addCustomProtoEvent(Object event) {
            log("customProtoEvent", event);
        }

        @Override
        public void addTaskEvent(Object event) {
            log("taskEvent", event);
        }

        @Override
        public void logCustomEvent(String sdkName, String subBiz, String key, String value) {
            Log.d(TAG, "customEvent " + sdkName + "/" + subBiz + " " + key + "=" + value);
        }

        @Override
        public void reportCustomEvent(Object event) {
            log("customEvent", event);
        }

        @Override
        public void reportCustomProto(Object event) {
            log("customProto", event);
        }

        @Override
        public void reportCustomStat(Object event) {
            log("customStat", event);
        }

        @Override
        public void reportException(Object event) {
            log("exception", event);
        }

        @Override
        public void reportEntryTagList(Object entryTags) {
            log("entryTags", entryTags);
        }

        @Override
        public void reportPage(Object page) {
            log("page", page);
        }

        @Override
        public void reportTask(Object event) {
            log("task", event);
        }

        @Override
        public void reportElementShow(Object event) {
            log("elementShow", event);
        }

        @Override
        public boolean shouldInterceptEvent(Object callback, Activity activity, Object params, boolean waitTillLaunch) {
            return false;
        }

        @Override
        public void e(String tag, String message) {
            Log.e(tag, String.valueOf(message));
        }

        @Override
        public void e(String tag, String message, Throwable throwable) {
            Log.e(tag, String.valueOf(message), throwable);
        }
    }

    /** Device and app parameters sent with requests and logs. */
    public static class CommonParams {
        /** Server-issued device id; none is issued here. */
        public String getGlobalId() {
            return "";
        }

        public String getDeviceId() {
            return "";
        }

        public String getLanguage() {
            Locale locale = Locale.getDefault();
            return locale.getLanguage() + "-" + locale.getCountry();
        }

        public String getManufacturerAndModel() {
            return Build.MANUFACTURER + "(" + Build.MODEL + ")";
        }

        public String getProductName() {
            return Azeroth2.getContext().getPackageName();
        }

        public String getSysRelease() {
            return "Android " + Build.VERSION.RELEASE;
        }
    }

    /** Sign-in values of the current user; empty while no one is signed in. */
    public static class InitParams {
        public String getToken() {
            return "";
        }

        public String getSid() {
            return "";
        }

        public String getSecurity() {
            return "";
        }

        private final ApiRequesterParams apiRequesterParams = new ApiRequesterParams();

        /** Settings of the middleware's API requester. */
        public ApiRequesterParams getApiRequesterParams() {
            return apiRequesterParams;
        }
    }

    /** Settings of the middleware's API requester: who adds extra params to each request. */
    public static class ApiRequesterParams {
        private volatile ExtraParamsProvider extraParamsProvider = params -> { };

        public ExtraParamsProvider getExtraParamsProvider() {
            return extraParamsProvider;
        }

        /** Installs the provider; null keeps the current one. */
        public void setExtraParamsProvider(ExtraParamsProvider provider) {
            if (provider != null) {
                extraParamsProvider = provider;
            }
        }
    }

    /** Adds the host's extra params to a request's param map; none unless the host installs one. */
    public interface ExtraParamsProvider {
        void putExtraParams(Map<String, String> params);
    }

    /** SDK configs by name; none arrive without the config server, so listeners are kept but never told. */
    public static class ConfigManager implements bridge.BridgeCallback {
        private final Map<String, String> configs = new ConcurrentHashMap<>();
        private final Map<String, java.util.List<OnConfigChangedListener>> listeners = new ConcurrentHashMap<>();

        public String getConfig(String name) {
            return configs.get(name);
        }

        /** The context the SDK was set up with. */
        public android.content.Context getContext() {
            return Azeroth2.getContext();
        }

        public void addConfigChangeListener(String name, OnConfigChangedListener listener) {
            listeners.computeIfAbsent(name, key -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(listener);
        }

        public void addConfigListener(String name, OnConfigChangedListener listener) {
            addConfigChangeListener(name, listener);
        }

        /** Stores a config and tells its listeners. */
        public void updateConfig(String name, String value) {
            if (value == null) {
                configs.remove(name);
            } else {
                configs.put(name, value);
            }
            java.util.List<OnConfigChangedListener> list = listeners.get(name);
            if (list != null) {
                for (OnConfigChangedListener listener : list) {
                    listener.onConfigChanged(value);
                }
            }
        }
    }

    /** Versions of the SDK modules in the app, for logs. */
    public static class VersionRegistry {
        private final Map<String, String> versions = new ConcurrentHashMap<>();

        public void register(String module, String version) {
            versions.put(module, version);
        }

        public Map<String, String> getVersions() {
            return versions;
        }
    }

    /** A request builder of an API client for the named SDK. */
    public com.kwai.middleware.azeroth.network.b_2.b_3 t(String sdkName) {
        return new com.kwai.middleware.azeroth.network.b_2.b_3(sdkName);
    }

    private volatile sdkconfig.InitParams sdkInitParams;

    /** The hub under its compiled short name. */
    public static Azeroth d() {
        return INSTANCE;
    }

    /** Installs the app's set-up: network config, config refresh interval and common parameters. */
    public void o(sdkconfig.InitParams params) {
        sdkInitParams = params;
    }

    /** The set-up the app installed, or null before {@link #o}. */
    public sdkconfig.InitParams getSdkInitParams() {
        return sdkInitParams;
    }

    /** Account values of the installed common parameters. */
    public AccountParams e() {
        sdkconfig.InitParams params = sdkInitParams;
        return new AccountParams(params == null ? null : params.getCommonParams());
    }

    /** Account values the hub sends with requests; empty when the app installed none. */
    public static final class AccountParams {
        private final sdkconfig.CommonParams params;

        AccountParams(sdkconfig.CommonParams params) {
            this.params = params;
        }

        /** The service token of the signed-in user, "" when none. */
        public String n() {
            String token = params == null ? null : params.getServiceToken2();
            return token == null ? "" : token;
        }
    }

    /** A builder of the requester for the named API (here every request fails: no server). */
    public AzerothRequester.Builder newRequesterBuilder(String name) {
        return new AzerothRequester.Builder(name);
    }
}
