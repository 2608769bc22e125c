package router;

import androidx.annotation.NonNull;

import app.network.Dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * A route type of the IDC router: the name of one group of hosts ("native_merchant",
 * "web_merchant", "merchant") whose requests the router sends to the best data center. As a Dns,
 * a route type resolves the host names of its group.
 */
public interface IRouteType extends Dns {

    /** The group name the IDC router knows the hosts of this route type by. */
    @NonNull
    String getTypeName();

    @Override
    default List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Dns.SYSTEM.lookup(hostname);
    }
}
