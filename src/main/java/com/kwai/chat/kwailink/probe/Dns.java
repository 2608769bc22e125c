package com.kwai.chat.kwailink.probe;

import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** System DNS lookup (InetAddress) bounded by a timeout. */
public class Dns {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "ProbeDns");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Resolves host to its first address, waiting at most timeoutMs. An IP literal comes back as
     * it is. Returns null when the lookup fails or times out.
     */
    public static String resolve(String host, long timeoutMs) {
        if (host == null || host.isEmpty()) {
            return null;
        }
        Future<String> future = EXECUTOR.submit(() -> InetAddress.getByName(host).getHostAddress());
        try {
            return future.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            future.cancel(true);
            return null;
        }
    }
}
