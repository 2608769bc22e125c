package merchant;

/** Persistent key-value storage grouped in named stores. */
public interface KeyValueStore {

    /** Saves the boolean under the key in the named store. */
    void putBoolean(String storeName, String key, boolean value);
}
