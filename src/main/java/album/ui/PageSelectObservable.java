/*
 * Exposes page-selection state as a boolean plus two boolean Observable streams.
 */
package album.ui;

import io.reactivex.Observable;

public interface PageSelectObservable {
  Observable<Boolean> observePageSelect();

  Observable<Boolean> observePageSelectChanged();

  boolean isPageSelect();
}
