/*
 * Generic single-method source: get() returns a value of type T.
 */
package app.evmero.api;

public interface Supplier2<T> {
  T get();
}
