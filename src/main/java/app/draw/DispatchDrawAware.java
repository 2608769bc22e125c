package app.draw;

import io.reactivex.subjects.Subject;

/** Something that reports its draws (true per draw) to the subject it is given; null stops it. */
public interface DispatchDrawAware {
    void setDispatchDrawSubject(Subject<Boolean> dispatchDrawSubject);
}
