// Stand-in for the in-process event bus library: posts events to the observers of their type.
package bt0;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class EventBus2 {
    public static final EventBus2 INSTANCE = new EventBus2();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private EventBus2() {
    }

    public void post(Object event) {
        if (event != null) {
            bus.onNext(event);
        }
    }

    /** Events of this type posted from now on. */
    public <T> Observable<T> observe(Class<T> type) {
        return bus.ofType(type);
    }
}
