/*
 * A function from a value of type T to a primitive int.
 */
package shop.callback;

@FunctionalInterface
public interface ToIntMapper<T> {

    int applyAsInt(T t);

}
