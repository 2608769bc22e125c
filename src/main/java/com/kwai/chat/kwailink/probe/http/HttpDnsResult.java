package com.kwai.chat.kwailink.probe.http;

import com.kwai.chat.kwailink.utils.Utils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import proto.MediaSourceManager;

/**
 * The DNS answer OkHttp got for a call: the domain looked up and the addresses it resolved to.
 */
public class HttpDnsResult {
    public String domainName = "";
    public List<InetAddress> addresses = new ArrayList<>();

    /** Addresses go out as their host address text; a null result gives an empty message. */
    public static MediaSourceManager.DnsResultInfo parseDnsResult(HttpDnsResult dnsResult) {
        MediaSourceManager.DnsResultInfo info = new MediaSourceManager.DnsResultInfo();
        if (dnsResult == null) {
            return info;
        }
        info.domainName = Utils.getStringNotNull(dnsResult.domainName);
        List<String> addresses = new ArrayList<>();
        if (dnsResult.addresses != null) {
            for (InetAddress address : dnsResult.addresses) {
                if (address != null) {
                    addresses.add(address.getHostAddress());
                }
            }
        }
        info.addresses = addresses.toArray(new String[0]);
        return info;
    }
}
