package app.provider;

/** Supplies a value each time it is asked, so callers always read the current one. */
public interface ValueProvider<T> {
    T get();
}
