/*
 * Single-method source that returns a value of T on demand.
 */
package functional2;

@FunctionalInterface
public interface Supplier2<T> {
    T get();
}
