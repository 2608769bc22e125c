/*
 * A lazily created singleton that turns host names and URLs into IP addresses through an
 * HttpDnsClient. startService reads the "smartdnsv2" config, and initResolver builds the client
 * from its "resolveConfig" entry and sets serviceReady. If that config is empty, a failure event
 * is logged and configListener rebuilds the client when the config later changes. The resolver,
 * serviceReady and resolveConfig are all read and written under one lock. Lookups made before
 * start return the input unchanged or an empty list. resolveUrl delegates to resolveHost, which
 * returns the IP of the first-ranked record.
 */
package com.kwai.video.smartdns;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.getkeepsafe.relinker.ReLinker;
import com.google.gson.JsonObject;
import com.kwai.evmero.Evmero;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.configs.OnConfigChangedListener;
import com.kwai.middleware.azeroth.logger.LoggerConfig;
import com.kwai.middleware.azeroth.logger.TaskEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.smartdns.resolver.DnsRecord;
import com.kwai.video.smartdns.resolver.HttpDnsClient;
import com.kwai.video.smartdns.resolver.ResolvedIp;
import com.kwai.video.smartdns.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KSSmartDns {
    /**
     * Created once, under the class lock in getInstance, and never reset.
     */
    public static KSSmartDns sInstance;

    public final String startFailReason = "START_SERVICE_FAIL";

    /**
     * Guards resolver, serviceReady, resolveConfig and soLoader. initResolver locks it again while
     * startService or the listener already holds it, which works because Java monitors are
     * reentrant.
     */
    public Object lock = new Object();

    /**
     * Only initResolver sets this, and it is never cleared, so once true the resolver is non-null.
     */
    public boolean serviceReady = false;

    /**
     * Starts null and keeps its last parsed value; a config without "resolveConfig", or one that
     * fails to parse, leaves the earlier value in place.
     */
    public String resolveConfig;

    public HttpDnsClient resolver;

    public SoLoader soLoader = new SoLoader() {
        @Override
        public void loadLibrary(String libName) {
            if (PatchProxy.applyVoidOneRefs(libName, this, getClass(), "1")) {
                return;
            }
                // appContext is set by startService, so a load before start falls back to
                // System.loadLibrary.
                if (appContext != null) {
                    ReLinker.loadLibrary(appContext, libName);
                } else {
                    System.loadLibrary(libName);
                }
            }
    };

    public Context appContext;

    public OnConfigChangedListener configListener = new OnConfigChangedListener() {
        @Override
        public void onConfigChanged(String configString) {
            if (PatchProxy.applyVoidOneRefs(configString, this, getClass(), "1")) {
                return;
            }
                // The client is rebuilt only once startService has created one, so a change before
                // start is ignored; each change builds a fresh HttpDnsClient.
                synchronized (lock) {
                    if (resolver != null) {
                        initResolver(configString);
                    }
                }
            }
    };

    public static KSSmartDns getInstance() {
        // Every method opens with this PatchProxy check, and any result other than
        // PatchProxyResult.class is returned in place of the body.
        Object apply = PatchProxy.apply(null, null, KSSmartDns.class, "1");
        if (apply != PatchProxyResult.class) {
            return (KSSmartDns) apply;
        }
        synchronized (KSSmartDns.class) {
            if (sInstance == null) {
                sInstance = new KSSmartDns();
            }
            return sInstance;
        }
    }

    public boolean startService(@NonNull Context context, @NonNull SoLoader loader) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(context, loader, this, KSSmartDns.class, "3");
        if (applyTwoRefs != PatchProxyResult.class) {
            return ((Boolean) applyTwoRefs).booleanValue();
        }
        // The @NonNull annotations are not enforced at runtime, so nulls are rejected explicitly.
        if (context == null || loader == null) {
            throw new IllegalArgumentException("Input Parameter should not be null!");
        }
        synchronized (lock) {
            // The loader is stored even when the service is already running, because
            // startService(Context) then returns early.
            this.soLoader = loader;
        }
        return startService(context);
    }

    public List<ResolvedIp> getResolvedIPs(String host) {
        Object applyOneRefs = PatchProxy.applyOneRefs(host, this, KSSmartDns.class, "6");
        if (applyOneRefs != PatchProxyResult.class) {
            return (List) applyOneRefs;
        }
        // The result is never null: it is empty for an empty host, before start, or when no
        // records come back.
        List<ResolvedIp> ips = new ArrayList<>();
        if (TextUtils.isEmpty(host)) {
            return ips;
        }
        synchronized (lock) {
            if (!serviceReady) {
                return ips;
            }
            // The client returns an empty list for IP literals, so passing an IP yields an empty
            // result here.
            List<DnsRecord> records = resolver.resolve(host);
            if (records != null && !records.isEmpty()) {
                for (DnsRecord record : records) {
                    ips.add(new ResolvedIp(record.ip, record.rtt, record.resolverType, record.ttl));
                }
                return ips;
            }
            return ips;
        }
    }

    public boolean startService(Context context) {
        Object applyOneRefs = PatchProxy.applyOneRefs(context, this, KSSmartDns.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (context == null) {
            throw new IllegalArgumentException("Input Parameter should not be null!");
        }
        synchronized (lock) {
            // A second start returns true without reading the config again.
            if (resolver != null) {
                return true;
            }
            appContext = context.getApplicationContext();
            String configString = Azeroth.get().getConfigManager().getConfig("smartdnsv2");
            // An empty config still falls through to initResolver, so the service becomes ready
            // with resolveConfig unchanged (null on first start), and the method returns true
            // anyway.
            if (TextUtils.isEmpty(configString)) {
                reportStartFailure("START_SERVICE_FAIL");
                Azeroth.get().getConfigManager().addConfigChangeListener("smartdnsv2", configListener);
            }
            initResolver(configString);
        }
        return true;
    }

    public String resolveUrl(String url) {
        Object applyOneRefs = PatchProxy.applyOneRefs(url, this, KSSmartDns.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String host = UrlUtils.getHost(url);
        String afterResolve = resolveHost(host);
        if (TextUtils.isEmpty(afterResolve)) {
            return url;
        }
        return url.replace(host, afterResolve);
    }

    public String resolveHost(String hostName) {
        Object applyOneRefs = PatchProxy.applyOneRefs(hostName, this, KSSmartDns.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        if (TextUtils.isEmpty(hostName)) {
            return hostName;
        }
        synchronized (lock) {
            if (!serviceReady) {
                return hostName;
            }
            List<DnsRecord> records = resolver.resolve(hostName);
            if (records != null && !records.isEmpty()) {
                // keep the record that ranks first
                DnsRecord agent = records.get(0);
                // A linear scan keeps the smallest record by compareTo, and ties keep the earlier
                // one: with A, B, C where B < A and C equals B, B is returned.
                for (int i = 1; i < records.size(); i++) {
                    DnsRecord other = records.get(i);
                    if (agent.compareTo(other) > 0) {
                        agent = other;
                    }
                }
                return agent.ip;
            }
            // Returning the input name lets callers use the result directly whether or not
            // resolution happened.
            return hostName;
        }
    }

    public final void reportStartFailure(String reason) {
        if (PatchProxy.applyVoidOneRefs(reason, this, KSSmartDns.class, "8")) {
            return;
        }
        JsonObject logData = new JsonObject();
        JsonObject statusData = new JsonObject();
        statusData.addProperty("reason", reason);
        // The status is stored as a string, so the params read
        // {"status":"{\"reason\":\"START_SERVICE_FAIL\"}"}.
        logData.addProperty("status", statusData.toString());
        TaskEvent task = TaskEvent.builder()
                .action("VP_SMARTDNS")
                .params(logData.toString())
                .type("BACKGROUND_TASK_EVENT")
                .commonParams(LoggerConfig.builder()
                        .setRealtime(true)
                        .setServiceName("smartdnsv2").build())
                .build();
        // Logging is skipped when Evmero has no config, and an IllegalStateException from the
        // logger is dropped, so reporting never throws.
        if (Evmero.get().getConfig() != null) {
            try {
                Azeroth.get().getLogger().addTaskEvent(task);
            } catch (IllegalStateException unused) {
            }
        }
    }

    public final void initResolver(String configString) {
        if (PatchProxy.applyVoidOneRefs(configString, this, KSSmartDns.class, "7")) {
            return;
        }
        synchronized (lock) {
            if (!TextUtils.isEmpty(configString)) {
                try {
                    // A config without a "config" object throws a JSONException, which is
                    // swallowed, so the earlier resolveConfig is kept.
                    JSONObject jsonObject = new JSONObject(configString).getJSONObject("config");
                    if (jsonObject != null && jsonObject.has("resolveConfig")) {
                        resolveConfig = jsonObject.getString("resolveConfig");
                    }
                } catch (JSONException unused) {
                }
            }
            // Each call replaces the client, and the config may be passed as null if none was ever
            // parsed.
            resolver = new HttpDnsClient(appContext);
            resolver.updateConfig(resolveConfig);
            // This is set even when the config was empty or failed to parse.
            serviceReady = true;
        }
    }

    /**
     * A callback for loading a native library by name, supplied through startService.
     */
    public interface SoLoader {
        void loadLibrary(String libName);
    }
}
