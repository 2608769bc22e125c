// Stand-in for the IM long-connection service: there is no connection here, so sends report "not connected".
package com.kwai.chat.kwailink.service;

import android.os.RemoteException;

import com.kwai.chat.kwailink.data.PacketData;

public final class KwaiLinkServiceBinder {
    private static final KwaiLinkServiceBinder INSTANCE = new KwaiLinkServiceBinder();

    private static volatile boolean sForeground;

    private KwaiLinkServiceBinder() {
    }

    public static KwaiLinkServiceBinder getInstance() {
        return INSTANCE;
    }

    public static boolean isForeground() {
        return sForeground;
    }

    public static void setForeground(boolean foreground) {
        sForeground = foreground;
    }

    /** Sends a packet over the link; without a link nothing is sent and false is returned. */
    public boolean send(PacketData packetData, int timeoutMs, int retryCount, Object callback,
            boolean needResponse) throws RemoteException {
        return false;
    }

    /** Asks the link to reconnect now; without a link there is nothing to do. */
    public void forceReconnet() {
    }
}
