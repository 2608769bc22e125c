package config;

import androidx.annotation.Nullable;

import com.velbeno.retrofit.idc.models.Host;

import java.util.HashMap;
import java.util.Map;

/**
 * Hosts fixed by configuration (for example a test environment), by request type, and whether the
 * chosen hosts are kept across launches.
 */
public class HostConfig {
    private final Map<String, Host> hosts = new HashMap<>();
    private boolean persistent;

    public HostConfig setHost(String type, Host host) {
        hosts.put(type, host);
        return this;
    }

    /** The configured host of [type]; null when none is configured. */
    @Nullable
    public Host getHost(String type) {
        return hosts.get(type);
    }

    /** Whether the configuration fixes a host for [type]. */
    public boolean isAllowed(String type) {
        return hosts.containsKey(type);
    }

    public HostConfig setPersistent(boolean persistent) {
        this.persistent = persistent;
        return this;
    }

    public boolean isPersistent() {
        return persistent;
    }
}
