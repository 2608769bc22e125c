package draw;

import io.reactivex.subjects.Subject;

/**
 * A container view that emits on the given subject each time it draws its children, so a page
 * can tell when its content first reached the screen.
 */
public interface DispatchDrawHost {

    void setDispatchDrawSubject(Subject<Boolean> dispatchDrawSubject);
}
