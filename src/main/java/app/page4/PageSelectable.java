/*
 * Reports whether a page is selected, both as a current value and as Observable Boolean streams.
 */
package app.page4;

import io.reactivex.Observable;

public interface PageSelectable {
    boolean isPageSelect();

    Observable<Boolean> observePageSelectChanged();

    Observable<Boolean> observePageSelect();
}
