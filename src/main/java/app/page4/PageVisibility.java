/*
 * Reports whether a page is visible, both as a current value and as Observable Boolean streams.
 */
package app.page4;

import io.reactivex.Observable;

public interface PageVisibility {
    boolean isVisible();

    Observable<Boolean> observeVisibleChanged();

    Observable<Boolean> observeVisible();
}
