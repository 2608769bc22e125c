/*
 * Keeps the preconnect hosts for each business, read from the switch config under CONFIG_MAP_KEY,
 * and also keeps a map from alias to real name. The single instance comes from the holder class.
 * Its constructor loads the current config and registers an observer that replaces the whole host
 * map whenever that config changes. getPreconnectUrls then hands out copies of one business's
 * list, or of all lists joined together. Each public method first calls PatchProxy and returns
 * that result instead when it is not the PatchProxyResult.class sentinel.
 */
package com.kuaishou.base_rn.init.preload;

import com.google.gson.reflect.TypeToken;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sdk.switchconfig.SwitchConfig;
import com.velbeno.utility.TextUtils;

import app.config2.SwitchConfigManagerImpl;
import log.KrnLogger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PreconnectManager {
    public static final String CONFIG_MAP_KEY = "KrnPreconnectConfigMapKey";

    /**
     * Maps business name to host list. It is replaced as a whole on each config load and never
     * edited per key.
     */
    public ConcurrentHashMap<String, ArrayList<String>> hostsByBusiness = new ConcurrentHashMap<>();
    /**
     * Keyed by alias and valued by real name, which is the reverse of putAlias's argument order.
     */
    public ConcurrentHashMap<String, String> aliasMap = new ConcurrentHashMap<>();

    public static PreconnectManager getInstance() {
        Object result = PatchProxy.apply(null, null, PreconnectManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (PreconnectManager) result;
        }
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public final static PreconnectManager INSTANCE = new PreconnectManager();

        public static PreconnectManager getInstance() {
            return INSTANCE;
        }
    }

    public PreconnectManager() {
        // The list element type is left raw, so each list holds whatever Gson parses for its
        // elements.
        Type mapType = TypeToken.getParameterized(Map.class, String.class, ArrayList.class).getType();
        try {
            hostsByBusiness.clear();
            hostsByBusiness.putAll(SwitchConfigManagerImpl.getInstance().getValue(CONFIG_MAP_KEY, mapType, Collections.emptyMap()));
        } catch (Exception e) {
            // A failed read leaves the map empty. The observer below is still registered, so a
            // later config change can fill it.
            e.printStackTrace();
        }
        // The lambda captures mapType so that every later update is parsed the same way as this
        // first load.
        SwitchConfigManagerImpl.getInstance().addObserver(CONFIG_MAP_KEY, (key, config) -> applyConfig(mapType, key, config));
    }

    /** The config observer's entry: applies a changed config to {@code manager}. */
    public static void onConfigChanged(PreconnectManager manager, Type type, String key, SwitchConfig config) {
        manager.applyConfig(type, key, config);
    }

    private void applyConfig(Type type, String key, SwitchConfig config) {
        // When the config falls back to the empty default, the clear and putAll below leave no
        // hosts at all.
        Map<String, ArrayList<String>> value = config.getValue(type, Collections.emptyMap());

        hostsByBusiness.clear();
        hostsByBusiness.putAll(value);
    }

    /**
     * A non-empty biz copies that business's hosts, or gives an empty list when it has none. An
     * empty or null biz joins every business's list and logs each entry. The result is always a
     * new list, so callers can change it without touching the map. On any exception it still
     * returns what was gathered so far.
     */
    public ArrayList<String> getPreconnectUrls(String biz) {
        Object proxyResult = PatchProxy.applyOneRefs(biz, this, PreconnectManager.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (ArrayList<String>) proxyResult;
        }
        ArrayList<String> result = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(biz)) {
                ArrayList<String> hostList = hostsByBusiness.get(biz);
                if (hostList != null) {
                    result.addAll(hostList);
                }
            } else {
                for (Map.Entry<String, ArrayList<String>> entry : hostsByBusiness.entrySet()) {
                    KrnLogger.e(entry.getKey() + ":" + entry.getValue());
                    result.addAll(entry.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return result;
        }
    }


    public void putAlias(String realName, String alias) {
        if (PatchProxy.applyVoidTwoRefs(realName, alias, this, PreconnectManager.class, "4")) {
            return;
        }
        aliasMap.put(alias, realName);
    }

    public String getAlias(String alias) {
        Object result = PatchProxy.applyOneRefs(alias, this, PreconnectManager.class, "5");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Takes an alias and returns the real name stored by putAlias, or null if the alias was
        // never registered or was dropped by clearAliases.
        return aliasMap.get(alias);
    }

    public void clearAliases() {
        if (PatchProxy.applyVoid(null, this, PreconnectManager.class, "3")) {
            return;
        }
        aliasMap.clear();
    }
}
