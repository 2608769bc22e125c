package reactive;

import androidx.annotation.NonNull;

/** The observable value under the name the media presenters use. */
public class ValueObservable<T> extends state.ValueObservable<T> {
    public ValueObservable(@NonNull T initial) {
        super(initial);
    }
}
