package com.kwai.chat.kwailink.dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Resolves one domain with the system resolver on its own thread; the listener hears once,
 * success with the addresses or failure with an error code (also when the timeout passes first).
 */
public class DnsThread {
    public static final int ERROR_UNKNOWN_HOST = 1;
    public static final int ERROR_TIMEOUT = 2;
    public static final int ERROR_OTHER = 3;

    public interface DnsListener {
        void onSuccess(InetAddress[] address);

        void onFailed(int errorCode);
    }

    private final String domain;

    public DnsThread(String domain) {
        this.domain = domain;
    }

    public void execute(int timeout, DnsListener listener) {
        AtomicBoolean done = new AtomicBoolean();
        Thread lookup = new Thread(() -> {
            InetAddress[] addresses = null;
            int error = 0;
            try {
                addresses = InetAddress.getAllByName(domain);
            } catch (UnknownHostException e) {
                error = ERROR_UNKNOWN_HOST;
            } catch (Exception e) {
                error = ERROR_OTHER;
            }
            if (!done.compareAndSet(false, true)) {
                return;
            }
            if (addresses != null && addresses.length > 0) {
                listener.onSuccess(addresses);
            } else {
                listener.onFailed(error != 0 ? error : ERROR_UNKNOWN_HOST);
            }
        }, "DnsThread");
        lookup.setDaemon(true);
        lookup.start();
        Thread watchdog = new Thread(() -> {
            try {
                lookup.join(timeout);
            } catch (InterruptedException ignore) {
            }
            if (done.compareAndSet(false, true)) {
                listener.onFailed(ERROR_TIMEOUT);
            }
        }, "DnsThread-timeout");
        watchdog.setDaemon(true);
        watchdog.start();
    }
}
