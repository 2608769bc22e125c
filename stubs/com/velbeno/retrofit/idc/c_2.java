// Stand-in for the network library's IDC host manager (picks each request type's API host, fails
// over between hosts, runs speed tests): here it routes through the app's HostRouterImpl, keeps the
// route cache it is given, and runs no speed test.
package com.velbeno.retrofit.idc;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbeno.retrofit.idc.models.Host;
import com.velbeno.retrofit.idc.speed.SpeedTestFinishedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import app.idc.HostRouterImpl;
import app.idc.IdcHostManager;
import app.net.failover.RouteCache;
import app.retry.RetryAttempt;
import bundle.BundleConfig;
import config.HostConfig;
import guard.SwitchGuard;
import host.HostGroup;
import host.HostInfo;
import okhttp3.OkHttpClient;

public class c_2 implements IdcHostManager {

    /** Told when a host's addresses were resolved: the host, its addresses, the time taken and how long they hold. */
    public interface HostResolvedListener {
        void onHostResolved(String host, List<String> ips, long timeMs, long ttlMs);
    }

    private static final c_2 INSTANCE = new c_2();

    private final HostRouterImpl router = HostRouterImpl.getInstance();
    private final Map<String, HostGroup> hostGroups = new ConcurrentHashMap<>();
    private final Map<String, Host> currentHosts = new ConcurrentHashMap<>();
    @Nullable
    private volatile RouteCache routeCache;
    private volatile boolean enabled = true;

    /** The one manager of the process. */
    @NonNull
    public static c_2 G() {
        return INSTANCE;
    }

    /** Sets up the hosts of the given business configs (short name of init with the configs). */
    public void o(Context context, Map<String, BundleConfig> configs, OkHttpClient baseHttpClient,
            @Nullable HostResolvedListener listener, String token) {
        init(context, new HashMap<String, HostGroup>(configs), baseHttpClient, null, token);
    }

    @Override
    public boolean isTypeAllowed(String type) {
        return router.isAllowed(type);
    }

    @Override
    public Host getHostByType(String attribution) {
        Host current = currentHosts.get(attribution);
        return current != null ? current : router.getHost(attribution, null);
    }

    @Override
    public Host getHostForPath(String attribution, String fullUrl) {
        String path = fullUrl == null ? null : Uri.parse(fullUrl).getPath();
        return router.getHost(attribution, path);
    }

    @Override
    public int getHostIndex(String type, Host host) {
        List<Host> hosts = getHosts(type);
        for (int i = 0; i < hosts.size(); i++) {
            if (host != null && hosts.get(i).mHost != null && hosts.get(i).mHost.equals(host.mHost)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void switchHost(@Nullable SwitchGuard<RetryAttempt> guard, @NonNull ZenlaTorInfo switchInfo) {
        if (guard != null) {
            router.switchHost(guard, switchInfo);
        } else {
            updateHost(switchInfo);
        }
    }

    @Override
    public void updateHost(@NonNull ZenlaTorInfo switchInfo) {
        List<Host> hosts = getHosts(switchInfo.mType);
        if (hosts.isEmpty()) {
            return;
        }
        int next = (getHostIndex(switchInfo.mType, switchInfo.mHost) + 1) % hosts.size();
        currentHosts.put(switchInfo.mType, hosts.get(next));
    }

    @Override
    public Host getHost(String type, String path) {
        Host current = currentHosts.get(type);
        return current != null ? current : router.getHost(type, path);
    }

    @NonNull
    @Override
    public List<Host> getHosts(String type) {
        List<Host> hosts = new ArrayList<>();
        HostGroup group = type == null ? null : hostGroups.get(type);
        if (group == null) {
            return hosts;
        }
        boolean https = group.getInfo() != null && group.getInfo().isHttps();
        for (String name : group.getHosts()) {
            hosts.add(new Host(name, https, 0));
        }
        return hosts;
    }

    @Override
    public int getPosition(String type) {
        return Math.max(0, getHostIndex(type, getHostByType(type)));
    }

    @Override
    public HostInfo getType(String type) {
        return router.getType(type);
    }

    @Override
    public void init(Context context, Map<String, HostGroup> hostGroupsMap, OkHttpClient baseHttpClient,
            SpeedTestFinishedListener speedTestFinishedListener, String token, @Nullable HostConfig hostConfig) {
        if (hostGroupsMap != null) {
            hostGroups.putAll(hostGroupsMap);
        }
        router.init(context, hostGroupsMap, hostConfig);
    }

    @Override
    public HostnameVerifier getHostnameVerifier(String attribution, String fullUrl) {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    @Override
    public SSLSocketFactory getSocketFactory(String attribution, String fullUrl) {
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }

    @Override
    public void setRouteCache(RouteCache routeCache) {
        this.routeCache = routeCache;
    }

    @Override
    public void init(Context context, Map<String, HostGroup> hostGroupsMap, OkHttpClient baseHttpClient,
            SpeedTestFinishedListener speedTestFinishedListener, String token) {
        init(context, hostGroupsMap, baseHttpClient, speedTestFinishedListener, token, null);
    }

    @Override
    public void setEnabled(boolean isRetryAbtOpen) {
        enabled = isRetryAbtOpen;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
