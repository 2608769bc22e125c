/*
 * Observer registration plus suspend and reset of change events; the latter two are marked
 * @MainThread.
 */
package app.pagelist;

import androidx.annotation.MainThread;

public interface PageListObservable {

    @MainThread
    void reset();

    @MainThread
    void suspend();

    void addListener(PageListListener pageListListener);

    void removeListener(PageListListener pageListListener);
}
