/*
 * Keeps one IdcHostSelector per allowed host type and hands out that type's current host, with a
 * host from HostConfig taking precedence. Only the first call to init has any effect: it stores
 * the config and groups and opens SharedPreferences. For each allowed group it builds a selector
 * from the saved host list and position, or from the group's own hosts at position 0. Before init
 * finishes, getHost returns null and switchHost does nothing. switchHost runs the retry guard over
 * a failed request and, if the guard accepts, passes the failed host to that type's selector.
 */
package app.idc;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import collection.CollectionUtils;

import com.google.gson.Gson;
import com.kuaishou.godzilla.idc.KwaiIDCHost;
import com.velbeno.retrofit.idc.ZenlaTorInfo;
import com.velbeno.retrofit.idc.models.Host;

import config.HostConfig;

import app.net.failover.IdcHostSelector;

import guard.SwitchGuard;

import host.HostGroup;
import host.HostInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import json.GsonBuilderFactory;

import app.log12.LogFacade;

import prefs.PrefsProvider;

import reflect.TypeReference;

import app.retry.RetryAttempt;

public class HostRouterImpl implements HostRouter {
    public static final String TAG = "ColdLaunchRouterImpl";
    public static final Gson GSON = new GsonBuilderFactory().createBuilder().create();
    /**
     * init builds selectors only for types in this list, and only "api" is added, so other types
     * get a host only from HostConfig.
     */
    public static final List<String> allowedTypes = new ArrayList<>();

    static {
        allowedTypes.add("api");
    }

    /**
     * The nested holder creates the shared instance when getInstance first loads it, relying on
     * class initialization for thread safety.
     */
    public static class Holder {
        public static final HostRouterImpl instance = new HostRouterImpl();

        public static HostRouterImpl get() {
            return instance;
        }
    }

    /**
     * Captures the generic List<KwaiIDCHost> type so Gson can rebuild the saved host list in
     * readHostsData.
     */
    public final Type hostListType = new TypeReference<List<KwaiIDCHost>>() {
    }.getType();

    /**
     * Set only after init's loop, and checked by getHost and switchHost through isInitialized.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final Map<String, IdcHostSelector> hostStates = new ConcurrentHashMap<>();
    public final Map<String, HostInfo> hostInfos = new ConcurrentHashMap<>();
    /**
     * A plain HashMap written only inside init under the lock, then read by getHookHost.
     */
    public final Map<String, HostGroup> hostGroups = new HashMap<>();

    public HostConfig hostConfig;
    public final Object lock = new Object();

    public HostRouterImpl() {
    }

    public static HostRouterImpl getInstance() {
        return Holder.get();
    }

    @Override
    public boolean isAllowed(String attribution) {
        // False before init or when init got no HostConfig.
        return hostConfig != null && hostConfig.isAllowed(attribution);
    }

    @Nullable
    public final Host toHost(KwaiIDCHost kwaiIDCHost) {
        // Null gives null; otherwise the domain and https flag go into a new Host.
        return kwaiIDCHost == null ? null : new Host(kwaiIDCHost.mDomain, kwaiIDCHost.mIsHttps, 6);
    }

    public final List<KwaiIDCHost> toIdcHosts(List<String> hosts, boolean isHttps) {
        // Null or empty input gives an immutable empty list. Empty strings are dropped, so
        // ["a.com", ""] with https true yields one host, a.com.
        if (CollectionUtils.isEmpty(hosts)) {
            return Collections.emptyList();
        }

        List<KwaiIDCHost> result = new ArrayList<>();
        for (String host : hosts) {
            if (TextUtils.isEmpty(host)) {
                continue;
            }
            result.add(new KwaiIDCHost(host, isHttps));
        }
        return result;
    }

    /**
     * The argument is used as the type key for both the config lookup and hostGroups. The https
     * flag comes from the matching group and is false when no group has that key.
     */
    public final Host getHookHost(String path) {
        if (hostConfig != null) {
            Host host = hostConfig.getHost(path);
            if (host != null && !TextUtils.isEmpty(host.mHost)) {
                HostGroup group = hostGroups.get(path);
                host.mIsHttps = group != null && group.getInfo().isHttps();
                LogFacade.debug(TAG, "getHookHost " + host + " for type:" + path);
                return host;
            }
        }
        return null;
    }

    @Override
    public void switchHost(@NonNull SwitchGuard<RetryAttempt> guard, @NonNull ZenlaTorInfo switchInfo) {
        if (!isInitialized()) {
            return;
        }

        // The retry attempt gets the request's exception and HTTP status, or status 0 when there
        // was no response.
        RetryAttempt attempt = RetryAttempt.create(switchInfo.mException, switchInfo.mResponse != null ? switchInfo.mResponse.code() : 0, 0);
        if (guard.apply(attempt)) {
            String type = switchInfo.mType;
            Host host = switchInfo.mHost;
            // The guard's chosen action is written back into switchInfo for the caller to read.
            switchInfo.setAction(attempt.getAction());
            IdcHostSelector selector = hostStates.get(type);
            // A type without a selector, such as any type not in allowedTypes, is ignored.
            if (selector != null) {
                selector.switchHostIfMatch(host.mHost);
                LogFacade.debug(TAG, "switchHostIfNeed " + host + " for type: " + type + ", path:" + switchInfo.mPath);
            }
        }
    }

    @Override
    public Host getHost(String type, String path) {
        if (!isInitialized()) {
            return null;
        }
        // 先尝试找HostConfig提供的host
        Host hookHost = getHookHost(type);
        if (hookHost != null) {
            return hookHost;
        }

        // Reached only when the config has no non-empty host for this type.
        IdcHostSelector selector = hostStates.get(type);
        if (selector != null) {
            Host host = toHost(selector.getCurrentHost());
            LogFacade.debug(TAG, "getHost " + host + " for type: " + type + ", path:" + path);
            return host;
        }
        return null;
    }

    @Override
    public void init(Context context, Map<String, HostGroup> hostGroupsMap, @Nullable HostConfig config) {
        // The lock makes concurrent init calls run one at a time. A call that starts after the
        // flag is set returns here.
        synchronized (lock) {
            if (initialized.get()) {
                return;
            }
            hostConfig = config;
            hostGroups.putAll(hostGroupsMap);
            // Persistence follows the config. Without a config, the prefs provider is asked with
            // false.
            boolean usePersistent = hostConfig != null && hostConfig.isPersistent();
            prefs = PrefsProvider.get(context, usePersistent);

            for (HostGroup group : hostGroups.values()) {
                HostInfo type = group.getInfo();
                if (!allowedTypes.contains(type.getName())) {
                    continue;
                }
                List<KwaiIDCHost> list = readHostsData(type.getName());
                // Saved data wins. For "api", the list stored under idc_api resumes at the index
                // stored under idc_api_pos; otherwise the group's hosts start at index 0.
                if (list != null) {
                    int position = readPosition(type.getName());
                    hostStates.put(type.getName(), new IdcHostSelector(list, position));
                } else {
                    List<String> hosts = group.getHosts();
                    hostStates.put(type.getName(), new IdcHostSelector(toIdcHosts(hosts, group.getInfo().isHttps()), 0));
                }
                // Only allowed types are recorded here, so getType can resolve only those.
                hostInfos.put(type.getName(), type);
            }
        }
        initialized.set(true);
    }

    @Override
    public HostInfo getType(String type) {
        // Only names containing the mock host suffix resolve. The text before the first dot is the
        // type id, so "api.mock-host.com" looks up "api".
        if (type != null && type.contains(".mock-host.com")) {
            int dotIndex = type.indexOf('.');
            String typeId = type.substring(0, dotIndex);
            return hostInfos.get(typeId);
        }
        return null;
    }

    public final boolean isInitialized() {
        boolean ret = initialized.get();
        if (!ret) {
            LogFacade.debug(TAG, "Initialization needs to be done.");
        }
        return ret;
    }

    /**
     * Assigned in init. While it is null, readHostsData returns null and readPosition returns 0.
     */
    public SharedPreferences prefs;

    public final List<KwaiIDCHost> readHostsData(String name) {
        String idcKey = "idc_" + name;
        if (prefs == null) {
            LogFacade.debug(TAG, "readHostsData: sp is null");
            return null;
        }

        final String json = prefs.getString(idcKey, "");
        // A missing key reads as an empty string and gives null, which makes init use the group's
        // hosts.
        if (TextUtils.isEmpty(json)) {
            LogFacade.debug(TAG, "readHostsData: get empty value from sp");
            return null;
        }

        List<KwaiIDCHost> ret = null;
        try {
            // Malformed JSON is logged and yields null, with the same fallback in init.
            ret = GSON.fromJson(json, hostListType);
        } catch (Exception e) {
            LogFacade.warn(TAG, "readHostsData error:" + e);
        }
        return ret;
    }

    public final int readPosition(String name) {
        int ret = 0;
        if (prefs != null) {
            String idcKey = "idc_" + name + "_pos";
            // Defaults to 0 when no position was saved, e.g. key idc_api_pos for type "api".
            ret = prefs.getInt(idcKey, 0);
            LogFacade.debug(TAG, "readPosition type:" + name + " pos:" + ret);
        }
        return ret;
    }
}
