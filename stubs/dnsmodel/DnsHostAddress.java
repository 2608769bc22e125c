// Outside code: the HTTP-DNS library's resolved address of a host, with where it came from and how long it stays valid.
package dnsmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbeno.httpdns.ResolverType;

public class DnsHostAddress {

    @NonNull public final String host;
    @NonNull public final String ip;
    @NonNull public final ResolverType type;
    /** Remaining lifetime in milliseconds; negative once expired. */
    public final long ttl;
    /** Name of the resolver that answered, when known. */
    @Nullable public String resolver;

    public DnsHostAddress(@NonNull String host, @NonNull String ip, @NonNull ResolverType type, long ttl) {
        this.host = host;
        this.ip = ip;
        this.type = type;
        this.ttl = ttl;
    }

    @NonNull
    @Override
    public String toString() {
        return host + "=" + ip + " (" + type + ", ttl " + ttl + " ms)";
    }
}
