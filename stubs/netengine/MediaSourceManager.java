// Stand-in for the network stack's host-selection engine API (outside code, under the name the app imports it by): the hosts a prefix may be served from, their CDN hosts and ips, and the engine's life cycle.
package netengine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import aegon.chrome.net.CronetEngine;

public interface MediaSourceManager {

    void prepareHosts(@NonNull String prefix, @NonNull String[] originHosts, @Nullable String[] urlMapHosts,
            boolean enabled);

    void addHost(@NonNull String originHost, @Nullable String[] cdnHosts, boolean enabled);

    void removeHost(String originHost);

    void setEnabled(String originHost, boolean enable);

    void setIps(@NonNull String host, @NonNull String[] cdnUrls);

    void setLimit(@NonNull String host, int initialPlay, int defaultPlay);

    long getTimeoutMs();

    @NonNull
    String getName();

    void clear();

    void start();

    void stop();

    void shutdown();

    /** The native engine behind this one, null when there is none. */
    @Nullable
    CronetEngine getCronetEngine();
}
