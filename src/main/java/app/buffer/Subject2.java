/*
 * Base type for subjects that are an Observable and a Consumer at once; serialized wraps one in a
 * SerializedSubject unless it already is one.
 */
package app.buffer;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public abstract class Subject2<T> extends Observable<T> implements Consumer<T> {

    @Override
    public abstract void accept(T value);

    public abstract boolean hasObservers();

    public final Subject2<T> serialized() {
        if (this instanceof SerializedSubject) {
            return this;
        }
        return new SerializedSubject<>(this);
    }
}
