package com.kwai.chat.kwailink.probe.tcp;

import android.os.SystemClock;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * Times a TCP connect (java.net.Socket) to ip:port. The cost is the elapsed milliseconds of the
 * connect attempt; the socket is closed right after.
 */
public class TcpConnect {

    public interface Listener {
        void onConnectSuccess(long cost);

        void onConnectFailed(long cost);

        void onConnectTimeout(long cost);
    }

    private static final int SUCCESS = 0;
    private static final int FAILED = 1;
    private static final int TIMEOUT = 2;

    /** Connects on a new thread and reports the outcome to listener on that thread. */
    public static void connect(final String ip, final int port, final int timeout, final Listener listener) {
        new Thread(() -> {
            long[] cost = new long[1];
            int outcome = attempt(ip, port, timeout, cost);
            if (listener == null) {
                return;
            }
            if (outcome == SUCCESS) {
                listener.onConnectSuccess(cost[0]);
            } else if (outcome == TIMEOUT) {
                listener.onConnectTimeout(cost[0]);
            } else {
                listener.onConnectFailed(cost[0]);
            }
        }, "TcpConnect").start();
    }

    /**
     * Connects on the calling thread. Returns the connect cost in ms, or -1 when the connect failed
     * or timed out.
     */
    public static long connect(String ip, int port, int timeout) {
        long[] cost = new long[1];
        return attempt(ip, port, timeout, cost) == SUCCESS ? cost[0] : -1;
    }

    private static int attempt(String ip, int port, int timeout, long[] cost) {
        long begin = SystemClock.elapsedRealtime();
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(ip, port), timeout);
            cost[0] = SystemClock.elapsedRealtime() - begin;
            return SUCCESS;
        } catch (SocketTimeoutException e) {
            cost[0] = SystemClock.elapsedRealtime() - begin;
            return TIMEOUT;
        } catch (Exception e) {
            cost[0] = SystemClock.elapsedRealtime() - begin;
            return FAILED;
        } finally {
            try {
                socket.close();
            } catch (Exception ignore) {
            }
        }
    }
}
