/*
 * Resolves through OkHttp's system resolver, then reorders the result so every IPv4 address comes
 * before the rest. Each group keeps the order the resolver gave.
 */
package com.pingan.pabrlib.http;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

/** DNS of the SDK's HTTP client: the system resolver, with IPv4 addresses tried first. */
public class ApiDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        List<InetAddress> all = Dns.SYSTEM.lookup(hostname);
        List<InetAddress> v4 = new ArrayList<>();
        List<InetAddress> rest = new ArrayList<>();
        for (InetAddress a : all) {
            // IPv4 addresses are 4 bytes long and IPv6 ones 16, so for example [v6a, v4a, v6b]
            // comes back as [v4a, v6a, v6b].
            if (a.getAddress().length == 4) {
                v4.add(a);
            } else {
                rest.add(a);
            }
        }
        v4.addAll(rest);
        return v4;
    }
}
