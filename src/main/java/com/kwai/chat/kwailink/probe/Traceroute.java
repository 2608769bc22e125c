package com.kwai.chat.kwailink.probe;

/**
 * Traceroute built on Ping: one ping per hop with a growing time to live, until the destination
 * answers or maxHops is reached. Each hop's line is handed to the listener as it is known.
 */
public class Traceroute {

    public interface Listener {
        void onUpdate(String content);
    }

    private static final int PACKET_SIZE = 32;

    public static void traceroute(String host, int maxHops, Listener listener) {
        String ip = Dns.resolve(host, 5000);
        if (ip == null) {
            listener.onUpdate("traceroute: unknown host " + host + "\n");
            return;
        }
        listener.onUpdate("traceroute to " + host + " (" + ip + "), " + maxHops + " hops max\n");
        for (int ttl = 1; ttl <= maxHops; ttl++) {
            // [0] success/fail, [1] final ip, [2] remote host, [3] remote ip, [4] time
            String[] hop = Ping.ping(ip, PACKET_SIZE, ttl);
            String remoteIp = hop[3];
            if (remoteIp == null || remoteIp.isEmpty()) {
                listener.onUpdate(ttl + " *\n");
            } else {
                listener.onUpdate(ttl + " " + hop[2] + " (" + remoteIp + ")" + hop[4] + "\n");
            }
            // The destination itself answered: the route is complete.
            if (remoteIp != null && !remoteIp.isEmpty() && (remoteIp.equals(ip) || remoteIp.equals(hop[1]))) {
                return;
            }
        }
    }
}
