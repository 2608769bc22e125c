package app.coroutines;

/** The rest of a suspended computation, which is resumed with a value of type T. */
public interface Resumable<T> {
}
