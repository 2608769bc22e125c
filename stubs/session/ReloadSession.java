// Hot-reload session of the script-view engine (outside code): a view session that can be told to reload.
package session;

/** A session of a script view that hot reload can refresh; listeners are told of each reload. */
public interface ReloadSession {
    /** Told when the session was reloaded with new code. */
    interface ReloadListener {
        void onReload(ReloadSession session);
    }

    /** Reloads the session's code and views. */
    void reload();
}
