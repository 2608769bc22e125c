// Message screens (outside code): a value holder others observe; the same holder as state.ValueObservable under its callers' name.
package app.observable;

import androidx.annotation.NonNull;

/** The observable value (see {@link state.ValueObservable}) under the name the message screens use. */
public class ValueObservable<T> extends reactive.ValueObservable<T> {
    public ValueObservable(@NonNull T initial) {
        super(initial);
    }
}
