package com.kuaishou.link.bridge;

/**
 * Registers the link bridges with the KRN package registry; the bridge list is injected at build
 * time, so without it nothing is registered. Runs its work once.
 */
public final class a_2 {

    private static volatile boolean registered;

    private a_2() {
    }

    public static void b() {
        if (registered) {
            return;
        }
        registered = true;
    }
}
