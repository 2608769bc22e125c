/*
 * Maps a primitive int to a value of type T.
 */
package app.functional;

public interface IntMapper<T> {
    T apply(int i);
}
