package function;

/**
 * Mirrors java.util.function.Function but leaves andThen and compose abstract. Implementations
 * here delegate both to Functions2, so the composition rules live in one place.
 */
public interface Function2<T, R> {
  /**
   * Returns a composed function that first applies this function to its input, and then applies the
   * {@code after} function to the result. If evaluation of either function throws an exception, it
   * is relayed to the caller of the composed function.
   *
   * @param <V> The type of output of the {@code after} function, and of the composed function.
   * @param after The function to apply after this function is applied
   * @return A composed function that first applies this function and then applies the {@code after}
   *         function
   * @throws NullPointerException If after is null
   */
  <V> Function2<T, V> andThen(Function2<? super R, ? extends V> after);

  /**
   * Applies this function to the given argument.
   *
   * @param t The function argument
   * @return The function result
   */
  R apply(T t);

  /**
   * Returns a composed function that first applies the {@code before} function to its input, and
   * then applies this function to the result. If evaluation of either function throws an exception,
   * it is relayed to the caller of the composed function.
   *
   * @param <V> The type of input to the {@code before} function, and to the composed function
   * @param before The function to apply before this function is applied
   * @return A composed function that first applies the {@code before} function and then applies
   *         this function
   * @throws NullPointerException If before is null
   */
  <V> Function2<V, R> compose(Function2<? super V, ? extends T> before);
}
