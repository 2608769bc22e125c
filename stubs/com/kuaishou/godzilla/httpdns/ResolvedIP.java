// Stand-in for Godzilla's HTTP-DNS answer: one address of a host, the resolver that gave it and when it expires.
package com.kuaishou.godzilla.httpdns;

public class ResolvedIP {
    public String mHost;
    public String mIP;
    /** Which resolver answered. */
    public String mResolver;
    /** Expiry time, in ms since the epoch. */
    public long mExpiredDate;

    public ResolvedIP(String host, String ip, String resolver, long expiredDate) {
        mHost = host;
        mIP = ip;
        mResolver = resolver;
        mExpiredDate = expiredDate;
    }
}
