package app.network;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

/** Resolves host names for the network stack; the system resolver unless the app supplies its own. */
public interface Dns {
    Dns SYSTEM = hostname -> Arrays.asList(InetAddress.getAllByName(hostname));

    List<InetAddress> lookup(String hostname) throws UnknownHostException;
}
