package com.pingan.pabrlib.http;

/**
 * Chooses how the SDK checks the server's certificate chain: with certificates bundled in the
 * app's assets for the given hosts, or, when none are given, with the system's trust store.
 */
public class CheckService {

    /**
     * True when no bundled certificates are named, so the system trust store does the check.
     */
    public static boolean isOptimize(String[] hosts) {
        if (hosts == null || hosts.length == 0) {
            return true;
        }
        for (String host : hosts) {
            if (host != null && !host.trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
