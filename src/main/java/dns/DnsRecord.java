package dns;

/** One address a host name resolved to. */
public class DnsRecord {

    public final String host;
    public final String ip;
    /** When the record was resolved, in wall-clock milliseconds. */
    public final long resolvedAt;

    public DnsRecord(String host, String ip, long resolvedAt) {
        this.host = host;
        this.ip = ip;
        this.resolvedAt = resolvedAt;
    }

    @Override
    public String toString() {
        return host + "=" + ip;
    }
}
