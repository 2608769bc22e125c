/*
 * Single-method callback that takes one value and returns nothing.
 */
package functional2;

@FunctionalInterface
public interface Consumer2<T> {
    void accept(T t);
}
