package com.kwai.chat.kwailink.utils;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** Address helpers of the link. */
public final class IpUtils {

    private IpUtils() {
    }

    /** True when an interface that is up holds a global (not loopback or link-local) IPv6 address. */
    public static boolean isIPv6Available() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet6Address && !address.isLoopbackAddress()
                            && !address.isLinkLocalAddress() && !address.isSiteLocalAddress()
                            && !address.isAnyLocalAddress()) {
                        return true;
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return false;
    }
}
