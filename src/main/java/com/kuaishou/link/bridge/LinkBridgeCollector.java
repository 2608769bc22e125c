package com.kuaishou.link.bridge;

/**
 * Registers the link bridges with the KRN package registry; the bridge list is injected at build
 * time, so without it nothing is registered. Runs its work once.
 */
public final class LinkBridgeCollector {

    private static volatile boolean registered;

    private LinkBridgeCollector() {
    }

    public static void registerBridges() {
        if (registered) {
            return;
        }
        registered = true;
    }
}
