/*
 * Callback with a single method that receives one value of type T.
 */
package app.util;

public interface ValueConsumer<T> {
  void accept(T target);
}
