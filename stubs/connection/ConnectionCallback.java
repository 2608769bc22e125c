// Callback of the media-bridge connection (outside code): receives the connection's events.
package connection;

/** Events of a bridge connection; the bridge does not report any yet, so both hooks have no-op defaults. */
public interface ConnectionCallback {
    default void onConnected() {
    }

    default void onDisconnected(int reason) {
    }
}
