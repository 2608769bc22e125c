/*
 * A function from a primitive int to a result of type R.
 */
package shop.callback;

@FunctionalInterface
public interface IntMapper<R> {

    R apply(int i);

}
