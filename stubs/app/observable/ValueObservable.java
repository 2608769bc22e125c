// Message screens (outside code): a value holder others observe; observable.ValueObservable is the same holder under its callers' name.
package app.observable;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Holds one value and lets others observe it: new observers get the current value first, then
 * every later change. Values must not be null.
 */
public class ValueObservable<T> {
    private final BehaviorSubject<T> subject;

    public ValueObservable(@NonNull T initial) {
        subject = BehaviorSubject.createDefault(initial);
    }

    @NonNull
    public T getValue() {
        return subject.getValue();
    }

    @NonNull
    public T get() {
        return getValue();
    }

    /** Stores the value and tells observers, also when it equals the old one. */
    public void setValue(@NonNull T value) {
        subject.onNext(value);
    }

    public void set(@NonNull T value) {
        setValue(value);
    }

    @NonNull
    public Observable<T> observable() {
        return subject.hide();
    }
}
