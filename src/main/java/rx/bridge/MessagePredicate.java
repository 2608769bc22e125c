/*
 * Narrows RxJava's Predicate so that test declares no checked exception, sparing callers a
 * try/catch.
 */
package rx.bridge;

import io.reactivex.functions.Predicate;

public interface MessagePredicate<T> extends Predicate<T> {

  @Override
  boolean test(T t);
}
