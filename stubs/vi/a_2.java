// Outside code (Rx view-binding base): an Observable that first emits the view's current value,
// then each change while subscribed.
package vi;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class a_2<T> extends Observable<T> {

    /** Subscribes the observer to changes only. */
    protected abstract void subscribeListener(Observer<? super T> observer);

    /** The current value. */
    protected abstract T getInitialValue();

    @Override
    protected final void subscribeActual(Observer<? super T> observer) {
        subscribeListener(observer);
        observer.onNext(getInitialValue());
    }
}
