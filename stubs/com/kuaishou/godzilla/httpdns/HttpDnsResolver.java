// Stand-in for Godzilla's HTTP-DNS engine: no DNS server is asked here. It keeps a cache of resolved
// addresses for each network (by the network id the app gives it); a network change switches to the
// cache of the new network, and an address is only given while it has not expired.
package com.kuaishou.godzilla.httpdns;

import android.content.Context;

import com.kuaishou.godzilla.Godzilla;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpDnsResolver {

    /** Told what the resolver does. */
    public interface ResolveLogger {
        void onNetworkChanged(String oldNetworkId, String newNetworkId);
    }

    private final Context mContext;
    private final ResolveLogger mLogger;
    private final Godzilla.Logger mLog = Godzilla.getLogger("HttpDnsResolver");
    private final Map<String, Map<String, List<ResolvedIP>>> mCaches = new HashMap<>();
    private final Set<String> mHosts = new LinkedHashSet<>();
    private ResolveConfig mConfig;
    private String mNetworkId = "";
    private boolean mInBackground;

    public HttpDnsResolver(Context context, ResolveLogger logger) {
        mContext = context;
        mLogger = logger;
    }

    /** Takes a new config on the given network; its hosts join the ones to resolve. */
    public synchronized void resolve(ResolveConfig config, String networkId) {
        mConfig = config;
        if (config != null && config.mHosts != null) {
            mHosts.addAll(config.mHosts);
        }
        switchNetwork(networkId);
    }

    /** Hosts the feed will use; they join the ones to resolve. */
    public synchronized void onHostsFromFeed(List<String> hosts) {
        if (hosts != null) {
            mHosts.addAll(hosts);
        }
    }

    /** The network changed: the addresses cached for the new network apply from now on. */
    public void updateNetworkId(String networkId) {
        String old;
        synchronized (this) {
            old = mNetworkId;
            if (!switchNetwork(networkId)) {
                return;
            }
        }
        if (mLogger != null) {
            mLogger.onNetworkChanged(old, networkId);
        }
    }

    public synchronized String getNetworkId() {
        return mNetworkId;
    }

    /** Unexpired addresses of the host on the current network. */
    public synchronized List<ResolvedIP> resolveHost(String host) {
        List<ResolvedIP> result = new ArrayList<>();
        List<ResolvedIP> cached = currentCache().get(host);
        if (cached != null) {
            long now = System.currentTimeMillis();
            for (ResolvedIP ip : cached) {
                if (ip.mExpiredDate > now) {
                    result.add(ip);
                }
            }
        }
        return result;
    }

    /** Drops the host's addresses on the current network. */
    public synchronized void evictIp(String host) {
        currentCache().remove(host);
    }

    public synchronized void onBackground() {
        mInBackground = true;
    }

    public synchronized void onForeground() {
        mInBackground = false;
    }

    private boolean switchNetwork(String networkId) {
        String id = networkId == null ? "" : networkId;
        if (id.equals(mNetworkId)) {
            return false;
        }
        mLog.log("i", "network " + mNetworkId + " -> " + id);
        mNetworkId = id;
        return true;
    }

    private Map<String, List<ResolvedIP>> currentCache() {
        Map<String, List<ResolvedIP>> cache = mCaches.get(mNetworkId);
        if (cache == null) {
            cache = new HashMap<>();
            mCaches.put(mNetworkId, cache);
        }
        return cache;
    }
}
