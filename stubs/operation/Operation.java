// Share-panel operation (outside code): an entry of the panel, known by its key.
package operation;

public interface Operation {
    /** The key that names this operation and its place in the panel. */
    String key();
}
