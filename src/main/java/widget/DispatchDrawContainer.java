package widget;

import io.reactivex.Observable;

/** A root view that tells when it draws its children: true for each draw. */
public interface DispatchDrawContainer {
    Observable<Boolean> getDispatchDrawObservable();
}
