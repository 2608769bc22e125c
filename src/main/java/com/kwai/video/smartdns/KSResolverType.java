package com.kwai.video.smartdns;

/** Which resolver produced an address: the HTTP-DNS service, the system resolver, or unknown. */
public enum KSResolverType {
    UNKNOWN,
    LOCAL,
    HTTP;

    /** The type for a resolver name as the DNS library reports it ("httpdns", "local", ...). */
    public static KSResolverType getResolverType(String resolver) {
        if (resolver == null) {
            return UNKNOWN;
        }
        String name = resolver.toLowerCase(java.util.Locale.US);
        if (name.contains("http")) {
            return HTTP;
        }
        if (name.contains("local") || name.contains("system")) {
            return LOCAL;
        }
        return UNKNOWN;
    }
}
