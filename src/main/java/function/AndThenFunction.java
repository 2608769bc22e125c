/*
 * Chains two functions so that apply runs first on the input and passes its result to second;
 * further andThen or compose calls wrap this object again through Functions2 rather than
 * flattening the chain.
 */
package function;

/**
 * A composed {@code Function2} used by {@link Function2#andThen} in {@link Functions2#andThen}.
 */
public final class AndThenFunction<V, R, T> implements Function2<V, R> {

  public final Function2<V, T> first;

  public final Function2<? super T, ? extends R> second;

  public AndThenFunction(Function2<V, T> first, Function2<? super T, ? extends R> second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public <V1> Function2<V, V1> andThen(Function2<? super R, ? extends V1> next) {
    return Functions2.andThen(this, next);
  }

  @Override
  public final R apply(V v) {
    // For example, with first = x -> x + 1 and second = y -> y * 2, apply(3) returns 8.
    return Functions2.applyAndThenFlipped(first, second, v);
  }

  @Override
  public <V1> Function2<V1, R> compose(Function2<? super V1, ? extends V> before) {
    return Functions2.compose(this, before);
  }
}
