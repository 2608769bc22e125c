package observable;

import androidx.annotation.NonNull;

/** A value of the chat state that presenters observe. */
public class ObservableValue<T> extends ValueObservable<T> {
    public ObservableValue(@NonNull T initial) {
        super(initial);
    }
}
