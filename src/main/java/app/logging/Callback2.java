package app.logging;

/**
 * Single-argument callback with no result, so a lambda can implement it.
 */
public interface Callback2<T> {
  /**
   * Applies this callback to the given argument.
   *
   * @param t the input argument
   */
  void accept(T t);
}
