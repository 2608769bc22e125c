// Stand-in for the message module's tab locator: the stream of requests to open a container tab and its sub-tab.
package tablocate;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class SubTabLocator {
    private static final SubTabLocator INSTANCE = new SubTabLocator();

    private final PublishSubject<SubTabLocateEvent> locates = PublishSubject.create();

    private SubTabLocator() {
    }

    public static SubTabLocator getInstance() {
        return INSTANCE;
    }

    /** The locate requests made from now on. */
    public Observable<SubTabLocateEvent> observeLocate() {
        return locates.hide();
    }
}
