/*
 * Resolves host names through the Godzilla HTTP DNS resolver and turns its ResolvedIP results into
 * DnsHostAddress lists. Each DnsResolver operation that reaches the resolver first calls
 * initializeIfNeeded, which creates the shared HttpDnsResolver lazily, once, under a lock, so
 * callers need no setup beyond construction. A connectivity receiver registered in the constructor
 * pushes a network identity (Wi-Fi SSID or cell id) to the resolver on a worker thread whenever
 * connectivity changes. updateConfig sends the parsed config together with that same identity.
 * Most methods first let PatchProxy supply the result and skip their own body.
 */
package com.velbeno.httpdns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kuaishou.godzilla.Godzilla;
import com.kuaishou.godzilla.httpdns.HttpDnsResolver;
import com.kuaishou.godzilla.httpdns.ResolveConfig;
import com.kuaishou.godzilla.httpdns.ResolvedIP;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.log.ILogManager;
import com.velbeno.utility.DeviceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import dnsmodel.DnsHostAddress;

import network.GodzillaLogFactory;
import network.NetworkUtils;

import textutil.StringUtils;

import threadpool.ThreadUtils;

public class DnsResolverGodzillaImpl implements DnsResolver {

    public static final String TAG = "DnsResolver";
    public float weight;
    public Context context;
    /**
     * Last config parsed by updateConfig; a failed parse leaves it unchanged.
     */
    public ResolveConfig config;
    public Random random;

    /**
     * Null until initializeIfNeeded runs; every method that uses it calls that first, except
     * resolveHostIps, which depends on lookup having done so.
     */
    public HttpDnsResolver resolver;
    public ILogManager logManager;
    /**
     * Volatile so the unlocked first check in initializeIfNeeded sees the true written inside the
     * lock by another thread.
     */
    public volatile boolean initialized = false;
    /**
     * Monitor guarding the one-time creation of resolver.
     */
    public Object lock = new Object();
    public HttpDnsNetworkChangeReceiver networkChangeReceiver;

    public HttpDnsResolver.ResolveLogger resolveLogger;

    public DnsResolverGodzillaImpl(Context context, ILogManager logManager) {
        this.context = context;
        this.logManager = logManager;
        random = new Random();
        networkChangeReceiver = new HttpDnsNetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // A registration failure is swallowed, so the resolver still works but gets no
        // network-change updates.
        try {
            context.registerReceiver(networkChangeReceiver, intentFilter);
        } catch (Exception ignored) {
        }
    }

    // Wi-Fi identity on Wi-Fi, cell id on mobile networks
    public static String getNetworkIdentity(Context context) {
        // When the patch proxy returns anything other than the PatchProxyResult.class marker, that
        // value replaces the method's own result; the same check opens most methods here.
        Object result = PatchProxy.applyOneRefs(context, null, DnsResolverGodzillaImpl.class, "12");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Wi-Fi is tested before mobile, so a device reporting both yields the SSID; an empty SSID
        // gives unknown-wifi, and with neither connected the result is unknown-identity.
        if (NetworkUtils.isWifiConnected(context)) {
            String ssid = NetworkUtils.getWifiSsid(context);
            return !TextUtils.isEmpty(ssid) ? ssid : "unknown-wifi";
        } else if (NetworkUtils.isMobileConnected(context)) {
            String cellId = getCellId(context);
            return !TextUtils.isEmpty(cellId) ? cellId : "unknown-mobile";
        }
        return "unknown-identity";
    }


    public static String getCellId(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, DnsResolverGodzillaImpl.class, "13");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        CellLocation cellLocation = null;
        // With no telephony service, a location that is neither GSM nor CDMA, or any exception
        // from getCellLocation, the result is an empty string, which getNetworkIdentity turns into
        // unknown-mobile.
        if (telephonyManager == null) {
            return "";
        }
        try {
            cellLocation = telephonyManager.getCellLocation();
            if (null != cellLocation) {
                // GSM yields the cell id and CDMA the base station id, each as a decimal string.
                if (cellLocation instanceof GsmCellLocation) {
                    GsmCellLocation gsm = (GsmCellLocation) cellLocation;
                    return String.valueOf(gsm.getCid());
                } else if (cellLocation instanceof CdmaCellLocation) {
                    CdmaCellLocation cdma = (CdmaCellLocation) cellLocation;
                    return String.valueOf(cdma.getBaseStationId());
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    @Override
    @NonNull
    public List<DnsHostAddress> lookup(String host) {
        Object result = PatchProxy.applyOneRefs(host, this, DnsResolverGodzillaImpl.class, "3");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // Initialization comes first so that resolveHostIps finds resolver set.
        initializeIfNeeded();
        // Empty names and IP literals are not resolved; a new empty list is returned instead,
        // which keeps the NonNull contract.
        if (!TextUtils.isEmpty(host) && !StringUtils.isIpAddress(host)) {
            return resolveHostIps(host);
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public void prefetchHosts(List<String> hosts) {
        if (PatchProxy.applyVoidOneRefs(hosts, this, DnsResolverGodzillaImpl.class, "7")) {
            return;
        }
        initializeIfNeeded();
        // Hosts are handed unchanged to the resolver's feed path; nothing is resolved or returned
        // here.
        resolver.onHostsFromFeed(hosts);
    }

    /**
     * Ignored: this class resolves only through Godzilla, whatever value is passed.
     */
    @Override
    public void setImplementation(Implementation GODZILLA) {
        //empty
    }

    @Override
    public void updateConfig(JsonObject configJson) {
        if (PatchProxy.applyVoidOneRefs(configJson, this, DnsResolverGodzillaImpl.class, "2")) {
            return;
        }
        initializeIfNeeded();
        try {
            // On a parse error the method returns before resolve, so the previous config stays in
            // effect and the resolver is not re-run.
            config = new Gson().fromJson(configJson, ResolveConfig.class);
        } catch (Exception e) {
            return;
        }
        // On low-end devices mPauseOnBackground is forced to true, overriding the JSON value.
        if (DeviceUtils.isLowEndDevice()) {
            config.mPauseOnBackground = true;
        }
        // The resolver receives the config together with the current network identity.
        resolver.resolve(config, getNetworkIdentity(context));
    }

    @Override
    public void evictHost(String host) {
        if (PatchProxy.applyVoidOneRefs(host, this, DnsResolverGodzillaImpl.class, "4")) {
            return;
        }
        initializeIfNeeded();
        resolver.evictIp(host);
    }


    @Override
    public void finalize() throws Throwable {
        if (PatchProxy.applyVoid(null, this, DnsResolverGodzillaImpl.class, "8")) {
            return;
        }
        try {
            // Undoes the constructor's registration. An exception, for example when registration
            // had failed, is ignored so that super.finalize still runs.
            context.unregisterReceiver(networkChangeReceiver);
        } catch (Exception ignored) {
        }
        super.finalize();
    }

    /**
     * An inner class, so it can reach the enclosing resolver and initializeIfNeeded.
     */
    public class HttpDnsNetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {
            if (PatchProxy.applyVoidTwoRefs(context, intent, this, HttpDnsNetworkChangeReceiver.class, "1")) {
                return;
            }
            // Initialization and the identity lookup run through ThreadUtils rather than inside
            // onReceive.
            ThreadUtils.execute(() -> updateNetworkId2(context));
        }

        private void updateNetworkId2(Context context) {
            initializeIfNeeded();
            // While disconnected the identity would only be unknown-identity, so no update is sent
            // until a connection exists.
            if (!NetworkUtils.isNetworkConnected(context)) {
                return;
            }

            resolver.updateNetworkId(getNetworkIdentity(context));

        }
    }


    public final void initializeIfNeeded() {
        if (PatchProxy.applyVoid(null, this, DnsResolverGodzillaImpl.class, "1")) {
            return;
        }
        // Fast path without locking once initialized. The check repeats inside the lock so that
        // two racing callers create only one resolver.
        if (initialized) {
            return;
        }
        synchronized (lock) {
            if (initialized) {
                return;
            }
            // Godzilla is set up before the resolver is built, and initialized is set last, so no
            // thread skips the lock while resolver is still null.
            Godzilla.initialize(GodzillaLogFactory::create);
            resolver = new HttpDnsResolver(context, resolveLogger);
            initialized = true;
        }
    }

    @NonNull
    public final List<DnsHostAddress> resolveHostIps(String host) {
        Object result = PatchProxy.applyOneRefs(host, this, DnsResolverGodzillaImpl.class, "9");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // Relies on initializeIfNeeded having run, as lookup ensures.
        List<ResolvedIP> ips = resolver.resolveHost(host);
        List<DnsHostAddress> ret = new ArrayList<>();
        if (ips.size() > 0) {
            for (ResolvedIP resolvedIP : ips) {
                // Null entries are skipped rather than added.
                if (resolvedIP != null){
                    // TTL is the remaining lifetime in milliseconds: expiry 1,000,500 with now at
                    // 1,000,000 gives 500. An entry already past its expiry gets a negative TTL.
                    long ttl =  resolvedIP.mExpiredDate - System.currentTimeMillis();
                    DnsHostAddress hostAddress = new DnsHostAddress(resolvedIP.mHost, resolvedIP.mIP, ResolverType.HTTP, ttl);
                    // The result's resolver field is copied onto the address.
                    hostAddress.resolver = resolvedIP.mResolver;
                    ret.add(hostAddress);
                }
            }
        }
        return ret;
    }


    @Override
    public void onBackground() {
        if (PatchProxy.applyVoid(null, this, DnsResolverGodzillaImpl.class, "5")) {
            return;
        }
        // If this is the first call, it creates the resolver before forwarding the lifecycle
        // change.
        initializeIfNeeded();
        resolver.onBackground();
    }

    @Override
    public void onForeground() {
        if (PatchProxy.applyVoid(null, this, DnsResolverGodzillaImpl.class, "6")) {
            return;
        }
        initializeIfNeeded();
        resolver.onForeground();
    }
}
