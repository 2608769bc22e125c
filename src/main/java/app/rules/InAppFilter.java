package app.rules;

/** Decides whether an in-app message (or other item) may pass on. */
public interface InAppFilter<T> {
    boolean accept(T data);
}
