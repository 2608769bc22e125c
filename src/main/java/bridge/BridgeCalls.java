/*
 * Static helpers that mirror each BridgeListener method, taking the listener as an extra first
 * argument followed by the same parameters. Every body shown is empty, so none of them calls the
 * listener or has any effect; they only give the listener's method set a static form.
 */
package bridge;

import connection.ConnectionCallback;

import java.nio.ByteBuffer;

public final class BridgeCalls {
    public static void callWithArgs(BridgeListener listener, String name, String[] args) {
    }

    public static void notifyOpen(BridgeListener listener, String name) {
    }

    public static void notifyClose(BridgeListener listener, String name) {
    }

    public static void sendBuffer(BridgeListener listener, String name, ByteBuffer buffer, int i, int j, int k, int l, long timestamp) {
    }

    /**
     * Takes the same buffer, four ints and timestamp as sendBuffer, but no name.
     */
    public static void sendFrame(BridgeListener listener, ByteBuffer buffer, int i, int j, int k, int l, long timestamp) {
    }

    public static void setOption(BridgeListener listener, String key, String value, int i, boolean flag) {
    }

    public static void removeOption(BridgeListener listener, String key) {
    }

    public static void setCallback(BridgeListener listener, ConnectionCallback cb) {
    }

    public static void setRange(BridgeListener listener, String name, int i, int j) {
    }

    public static void setFlags(BridgeListener listener, int i, int j, int k, boolean flag) {
    }
}
