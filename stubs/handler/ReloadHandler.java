// Hot-reload listener (outside code): told when code or resources under its key were reloaded.
package handler;

/** Registered per key with the hot-reload manager; told when that key was reloaded. */
public interface ReloadHandler {
    void onReload(String key);
}
