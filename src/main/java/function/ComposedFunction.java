/*
 * Chains two functions in compose order: apply runs second on the input and passes its result to
 * first, so the field names are the reverse of the call order; chaining wraps this object again
 * through Functions2.
 */
package function;

/**
 * A composed {@code Function2} used by {@link Function2#compose} in {@link Functions2#compose}.
 */
public final class ComposedFunction<T, R, V> implements Function2<V, R> {

  public final Function2<T, R> first;

  public final Function2<? super V, ? extends T> second;

  public ComposedFunction(Function2<T, R> first, Function2<? super V, ? extends T> second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public <V1> Function2<V, V1> andThen(Function2<? super R, ? extends V1> next) {
    return Functions2.andThen(this, next);
  }

  @Override
  public final R apply(V v) {
    // For example, with first = x -> x * 2 and second = y -> y + 1, apply(3) returns 8.
    return Functions2.applyComposed(first, second, v);
  }

  @Override
  public <V1> Function2<V1, R> compose(Function2<? super V1, ? extends V> before) {
    return Functions2.compose(this, before);
  }
}
