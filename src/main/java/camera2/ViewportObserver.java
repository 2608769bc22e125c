/*
 * Declares one method that turns a Rect into an RxJava Observable of Boolean values.
 */
package camera2;

import android.graphics.Rect;

import io.reactivex.Observable;

public interface ViewportObserver {

    Observable<Boolean> observeVisibility(Rect viewTop);

}
