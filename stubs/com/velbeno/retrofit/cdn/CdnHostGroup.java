// Stand-in for the network library's CDN host group: a named set of CDN hosts of one type, with its main host.
package com.velbeno.retrofit.cdn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cdn.CdnHost;

public class CdnHostGroup {

    private final String name;
    private final String type;
    private final List<CdnHost> hosts;
    private final String host;
    private final boolean enabled;

    public CdnHostGroup(String name, String type, List<CdnHost> hosts, String host, boolean enabled) {
        this.name = name;
        this.type = type;
        this.hosts = hosts == null ? new ArrayList<>() : new ArrayList<>(hosts);
        this.host = host;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public List<CdnHost> getHosts() {
        return Collections.unmodifiableList(hosts);
    }

    public String getHost() {
        return host;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
