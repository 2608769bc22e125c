package app.service;

/** Gives out one service of the registry; a plugin service may differ from the built-in one. */
public interface ServiceHolder<T> {
    T getService();

    default T getPlugin() {
        return getService();
    }
}
