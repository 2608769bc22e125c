/*
 * Holds a map from biz name to a list of tags, read from the switch-config service under
 * CONFIG_KEY, which MerchantLogRealTimeReport uses to decide which records to skip. One shared
 * instance is created lazily through InstanceHolder. Its constructor loads the current value first
 * and then registers a listener, so later pushes replace remoteConfig. getConfig falls back to
 * defaultConfig while remoteConfig is null, so callers always get a non-null map.
 */
package com.kuaishou.merchant.core.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sdk.switchconfig.SwitchConfigManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import config.ConfigParser;

import reflect.TypeToken;

/**
 * 线上日志上报实时配置
 */
public class MerchantLogConfig {
    public static final String CONFIG_KEY = "merchantLogRealTimeReportConfig";

    /**
     * Empty map passed as the fallback to both getValue and parse, and returned by getConfig
     * whenever remoteConfig is null.
     */
    public final HashMap<String, List<String>> defaultConfig = new HashMap<>();
    @Nullable
    public HashMap<String, List<String>> remoteConfig;


    /**
     * 静态内部类确保线程安全的同时实现延迟初始化
     */
    public static class InstanceHolder {
        public static final MerchantLogConfig INSTANCE = new MerchantLogConfig();

        public static MerchantLogConfig getInstance() {
            return INSTANCE;
        }
    }

    public static MerchantLogConfig getInstance() {
        Object result = PatchProxy.apply(null, null, MerchantLogConfig.class, "1");
        if (result != PatchProxyResult.class) {
            return (MerchantLogConfig) result;
        }
        return InstanceHolder.getInstance();
    }

    public MerchantLogConfig() {
        loadConfig();
        SwitchConfigManager.getInstance().registerListener(CONFIG_KEY, this::onConfigChanged);
    }

    public final void loadConfig() {
        if (PatchProxy.applyVoid(null, this, MerchantLogConfig.class, "2")) {
            return;
        }
        // The anonymous TypeToken subclass keeps the full generic type, which erasure would
        // otherwise lose, so values parse as lists of strings.
        Type targetType = new TypeToken<HashMap<String, List<String>>>() {
        }.getType();
        remoteConfig = SwitchConfigManager.getInstance().getValue(CONFIG_KEY, targetType, defaultConfig);
    }

    /**
     * A null parser leaves the previous remoteConfig in place. The key argument is ignored because
     * this listener is registered only for CONFIG_KEY.
     */
    private void onConfigChanged(String key, ConfigParser parser) {
        if (parser != null) {
            Type type = new TypeToken<HashMap<String, List<String>>>() {
            }.getType();
            remoteConfig = parser.parse(type, defaultConfig);
        }
    }

    @NonNull
    public HashMap<String, List<String>> getConfig() {
        return remoteConfig == null ? defaultConfig : remoteConfig;
    }
}
