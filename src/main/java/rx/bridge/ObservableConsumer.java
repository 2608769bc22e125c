/*
 * Abstract Observable that is also a Consumer. Its accept declares no checked exception.
 */
package rx.bridge;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public abstract class ObservableConsumer<T> extends Observable<T>
    implements Consumer<T> {

  public abstract boolean hasObservers();

  @Override
  public abstract void accept(T t);
}
