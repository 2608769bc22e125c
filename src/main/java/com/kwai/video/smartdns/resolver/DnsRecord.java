/*
 * Holds one host-to-address result with the resolver that produced it, its lifetime and its
 * round-trip time, and ranks results by round-trip time alone.
 */
package com.kwai.video.smartdns.resolver;

import com.kwai.video.smartdns.KSResolverType;

/** One resolved address. Records order by round-trip time, so the fastest comes first. */
public class DnsRecord implements Comparable<DnsRecord> {
    public final String host;
    public final String ip;
    public final KSResolverType resolverType;
    public final long ttl;
    public final long rtt;

    public DnsRecord(String host, String ip, KSResolverType resolverType, long ttl, long rtt) {
        this.host = host;
        this.ip = ip;
        this.resolverType = resolverType;
        this.ttl = ttl;
        this.rtt = rtt;
    }

    @Override
    public int compareTo(DnsRecord other) {
        // Long.compare avoids the overflow that subtracting longs could give. Records with equal
        // rtt compare as 0 whatever their host or ip.
        return Long.compare(rtt, other.rtt);
    }

    @Override
    public String toString() {
        return host + "->" + ip + " (" + resolverType + ", ttl=" + ttl + ", rtt=" + rtt + ")";
    }
}
