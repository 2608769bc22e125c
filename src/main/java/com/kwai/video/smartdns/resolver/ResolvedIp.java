package com.kwai.video.smartdns.resolver;

import com.kwai.video.smartdns.KSResolverType;

/** A resolved address as the smart-DNS service hands it to callers. */
public class ResolvedIp {
    public final String ip;
    public final long rtt;
    public final KSResolverType resolverType;
    public final long ttl;

    public ResolvedIp(String ip, long rtt, KSResolverType resolverType, long ttl) {
        this.ip = ip;
        this.rtt = rtt;
        this.resolverType = resolverType;
        this.ttl = ttl;
    }
}
