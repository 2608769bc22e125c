package dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/** Resolves host names through the system resolver; blocking, so call it off the main thread. */
public class DnsResolver {

    /** The addresses of the host, in the order the system returns them; empty if it has none. */
    public List<DnsRecord> resolve(String host) throws UnknownHostException {
        List<DnsRecord> records = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (InetAddress address : InetAddress.getAllByName(host)) {
            records.add(new DnsRecord(host, address.getHostAddress(), now));
        }
        return records;
    }
}
