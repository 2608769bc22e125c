package observable;

import androidx.annotation.NonNull;

/**
 * Holds one value and lets others observe it (see {@link state.ValueObservable}); one class under
 * the names the chat presenters use.
 */
public class ValueObservable<T> extends app.observable.ValueObservable<T> {
    public ValueObservable(@NonNull T initial) {
        super(initial);
    }
}
