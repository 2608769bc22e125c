package app.buffer;

import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;

/**
 * A relay that hands each accepted value to the observers subscribed at that moment. It never
 * completes or fails, so observers stay subscribed until they dispose.
 */
public final class PublishRelay<T> extends Subject2<T> {

    private final PublishSubject<T> subject = PublishSubject.create();

    public static <T> PublishRelay<T> create() {
        return new PublishRelay<>();
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }

    @Override
    public void accept(T value) {
        if (value == null) {
            throw new NullPointerException("value == null");
        }
        subject.onNext(value);
    }

    @Override
    public boolean hasObservers() {
        return subject.hasObservers();
    }
}
