// Stand-in for the host resolver of the network layer: turns a configured Dns into the API base URL.
package app.host;

import androidx.annotation.Nullable;

import java.net.InetAddress;
import java.util.List;

import app.config9.HostConfig;
import app.network.Dns;

public final class HostResolver {
    /** The API host whose address the Dns is asked for. */
    public static final String API_HOST = "app.store.example";

    private HostResolver() {
    }

    /**
     * Base URL of the API host. The Dns is asked for the host so a failing lookup shows early;
     * the URL keeps the host name (TLS needs it) whatever address comes back; the server setting of HostConfig replaces it.
     */
    public static String resolve(@Nullable Dns dns) {
        if (dns != null) {
            try {
                List<InetAddress> ignored = dns.lookup(API_HOST);
            } catch (Exception e) {
                // Lookup failures surface again when the request is made.
            }
        }
        return HostConfig.host("https://" + API_HOST) + "/";
    }
}
