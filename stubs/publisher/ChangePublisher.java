// Outside code: the publish/observe contract of the MVP helper library; a value that tells observers it changed.
package publisher;

import io.reactivex.Observable;

public interface ChangePublisher<T> {

    /** Tells observers that the given value is now current. */
    void notifyChanged(T publisher);

    /** Tells observers that this object itself changed. */
    void notifyChanged();

    /** The stream of changes. */
    Observable<T> observable();
}
