/*
 * Contract for resolving host names to DnsHostAddress lists, with hooks to prefetch or evict
 * hosts, follow app foreground and background changes, take a JSON config and pick an
 * Implementation.
 */
package com.velbeno.httpdns;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import java.util.List;

import dnsmodel.DnsHostAddress;

public interface DnsResolver {

    @NonNull
    List<DnsHostAddress> lookup(String host);

    void prefetchHosts(List<String> hosts);

    void evictHost(String host);

    void onBackground();

    void onForeground();

    void updateConfig(JsonObject configJson);

    void setImplementation(Implementation GODZILLA);

    enum Implementation {
        GODZILLA,
        AEGON
    }
}
