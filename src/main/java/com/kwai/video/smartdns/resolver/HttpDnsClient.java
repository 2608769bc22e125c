/*
 * Wraps the static HttpDnsResolver so that lookups come back as DnsRecord lists. Each construction
 * installs a logger that ignores resolve-finished events by calling the static setLogger. resolve
 * and resolveHost both turn empty or IP-literal input into a new empty list. Otherwise the
 * resolver's entries are mapped to DnsRecord, null entries are skipped, and resolver names are
 * converted through KSResolverType.
 */
package com.kwai.video.smartdns.resolver;

import android.content.Context;
import android.text.TextUtils;

import com.kuaishou.aegon.httpdns.HttpDnsResolver;
import com.kuaishou.aegon.httpdns.ResolveFinishedInfo;
import com.kuaishou.aegon.httpdns.ResolvedIP;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.smartdns.KSResolverType;
import com.kwai.video.smartdns.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class HttpDnsClient {
    public HttpDnsResolver.Logger logger;

    public HttpDnsClient(Context context) {
        this.logger = new HttpDnsResolver.Logger() {
            @Override
            public void onResolveFinish(ResolveFinishedInfo resolveFinishedInfo) {
            }
        };
        HttpDnsResolver.setLogger(this.logger);
    }

    public List<DnsRecord> resolve(String host) {
        Object applyOneRefs = PatchProxy.applyOneRefs(host, this, HttpDnsClient.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (List) applyOneRefs;
        }
        // The same filter runs again in resolveHost.
        if (TextUtils.isEmpty(host) || UrlUtils.isIpAddress(host)) {
            return new ArrayList();
        }
        return resolveHost(host);
    }

    public void updateConfig(String config) {
        if (PatchProxy.applyVoidOneRefs(config, this, HttpDnsClient.class, "2")) {
            return;
        }
        HttpDnsResolver.updateConfig(config);
    }

    public final List<DnsRecord> resolveHost(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, this, HttpDnsClient.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return (List) applyOneRefs;
        }
        if (TextUtils.isEmpty(str) || UrlUtils.isIpAddress(str)) {
            return new ArrayList();
        }
        List<ResolvedIP> resolvedRecords = HttpDnsResolver.resolve(str);
        ArrayList arrayList = new ArrayList();
        if (resolvedRecords != null && !resolvedRecords.isEmpty()) {
            for (ResolvedIP iP : resolvedRecords) {
                if (iP != null) {
                    // The DnsRecord constructor takes host, IP, resolver type, TTL and RTT in this
                    // order; KSSmartDns reads the IP, RTT, resolver type and TTL back out.
                    arrayList.add(new DnsRecord(iP.mHost, iP.mIP, KSResolverType.getResolverType(iP.mResolver), iP.mTtl, iP.mRtt));
                }
            }
        }
        // The result is never null: it is empty when the resolver returns null or no entries.
        return arrayList;
    }
}
