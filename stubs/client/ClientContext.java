// Share-panel operation contract (outside code): an operation known by its key.
package client;

public interface ClientContext {
    /** The key that names this operation in the panel. */
    String key();
}
