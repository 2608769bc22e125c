// Stand-in for the network stack's HTTP-DNS answer: one resolved address with its resolver, TTL and measured RTT.
package com.kuaishou.aegon.httpdns;

public class ResolvedIP {
    public String mHost;
    public String mIP;
    /** Which resolver answered, e.g. "httpdns" or "local". */
    public String mResolver;
    public long mTtl;
    public long mRtt;

    public ResolvedIP(String host, String ip, String resolver, long ttl, long rtt) {
        mHost = host;
        mIP = ip;
        mResolver = resolver;
        mTtl = ttl;
        mRtt = rtt;
    }
}
