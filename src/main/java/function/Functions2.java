package function;

import java.util.Objects;

/**
 * Each composition wraps the previous function in a new object. A chain of n compositions nests n
 * wrappers, and apply descends one level per wrapper.
 */
public final class Functions2 {

  /**
   * Returns a composed function that first applies this function to its input, and then applies the
   * {@code after} function to the result. If evaluation of either function throws an exception, it
   * is relayed to the caller of the composed function.
   *
   * @param <T> The type of original input of the {@code before} function, and of the composed
   *        function
   * @param <R> The type of output of this function
   * @param <V> The type of output of the {@code after} function, and of the composed function
   * @param self This function
   * @param after The function to apply after this function is applied
   * @return A composed function that first applies this function and then applies the {@code after}
   *         function
   * @throws NullPointerException If after is null
   */
  public static <T, R, V> Function2<T, V> andThen(final Function2<T, R> self,
                                                  Function2<? super R, ? extends V> after) {
    // A null after fails here, at composition time, not on the first apply. self is not checked.
    Objects.requireNonNull(after);
    return new AndThenFunction<>(self, after);
  }

  /**
   * Returns a composed function that first applies the {@code before} function to its input, and
   * then applies this function to the result. If evaluation of either function throws an exception,
   * it is relayed to the caller of the composed function.
   *
   * @param <T> The type of original input of the {@code after} function
   * @param <R> The type of output of this function and of the final composed function
   * @param <V> The type of input to the {@code before} function, and to the composed function
   * @param self This function
   * @param before The function to apply before this function is applied
   * @return A composed function that first applies the {@code before} function and then applies
   *         this function
   * @throws NullPointerException If before is null
   */
  public static <T, R, V> Function2<V, R> compose(final Function2<T, R> self,
                                                  Function2<? super V, ? extends T> before) {
    // A null before fails here, at composition time, not on the first apply. self is not checked.
    Objects.requireNonNull(before);
    return new ComposedFunction<>(self, before);
  }

  /**
   * Applies this function to the input, and then applies the {@code after} function to the result.
   *
   * @param <T> The type of input of this function
   * @param <R> The type of output of this function
   * @param <V> The type of output of the {@code after} function
   * @param self This function
   * @param after The function to apply after this function is applied
   * @param v Input parameter
   * @return The result of the {@code after} function
   */
  public static <T, R, V> V applyAndThen(final Function2<T, R> self,
                                         Function2<? super R, ? extends V> after, T v) {
    // If self throws, after is never called.
    return after.apply(self.apply(v));
  }

  /**
   * Applies the {@code before} function to the input, and then applies this function to the result.
   *
   * @param <T> The type of input of this function
   * @param <R> The type of output of this function
   * @param <V> The type of input to the {@code before} function
   * @param self This function
   * @param before The function to apply before this function is applied
   * @param v Input parameter
   * @return The result of this function
   */
  @SuppressWarnings("unchecked")
  public static <T, R, V> R applyCompose(final Function2<T, R> self,
                                         Function2<? super V, ? extends T> before, V v) {
    // before runs first, and its result, typed as a subtype of T, is passed to self.
    return self.apply(before.apply(v));
  }

  /**
   * Apply the composed function ({@code first} applied to the result of {@code second}).
   *
   * @param first First function
   * @param second Second function
   * @param input Input parameter
   * @return Composed result
   */
  public static <T, R, V> R applyComposed(Function2<T, R> first,
                                          Function2<? super V, ? extends T> second, V input) {
    // first is the outer function and second the inner. With first = x -> x * 2, second = x -> x +
    // 1 and input 3, the result is (3 + 1) * 2 = 8.
    return applyCompose(first, second, input);
  }

  /**
   * Apply {@code first} to the input, and then {@code second} to the result.
   *
   * @param first First function
   * @param second Second function
   * @param input Input parameter
   * @return Composed result
   */
  public static <T, R, V> V applyAndThenFlipped(Function2<T, R> first,
                                                Function2<? super R, ? extends V> second, T input) {
    // first runs first here. With first = x -> x * 2, second = x -> x + 1 and input 3, the result
    // is 3 * 2 + 1 = 7.
    return applyAndThen(first, second, input);
  }
}
