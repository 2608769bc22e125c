package com.kuaishou.merchant.core.monitor;

import dispatchdraw.DispatchDrawContainer;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** Turns the draws of a page's root container into an observable the page can wait on (e.g. first draw). */
public class DispatchDrawHelper {
    private final Subject<Boolean> drawSubject = PublishSubject.<Boolean>create().toSerialized();
    private DispatchDrawContainer container;

    public void bindContainer(DispatchDrawContainer container) {
        release();
        this.container = container;
        if (container != null) {
            container.setOnDispatchDrawListener(() -> drawSubject.onNext(true));
        }
    }

    /** Emits true on every draw of the bound container. */
    public Observable<Boolean> observeDispatchDraw() {
        return drawSubject;
    }

    public void release() {
        if (container != null) {
            container.setOnDispatchDrawListener(null);
            container = null;
        }
    }
}
