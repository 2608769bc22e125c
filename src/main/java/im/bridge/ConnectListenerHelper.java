/*
 * Static notification points for connection events (connected, connection error with its error
 * code, disconnected, kicked out), each taking an OnKwaiConnectListener.
 */
package im.bridge;

import com.kwai.imsdk.OnKwaiConnectListener;

public final class ConnectListenerHelper {

    public static void notifyConnected(final OnKwaiConnectListener listener) {

    }

    public static void notifyConnectError(final OnKwaiConnectListener listener, final int errorCode) {

    }

    public static void notifyDisconnected(final OnKwaiConnectListener listener) {

    }

    public static void notifyKickedOut(final OnKwaiConnectListener listener) {

    }

}
