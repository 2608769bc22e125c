/*
 * Decides per MotionEvent whether to intercept, given the fromChild flag.
 */
package app.touch2;

import android.view.MotionEvent;

public interface TouchInterceptor {
    boolean intercept(MotionEvent event, boolean fromChild);
}
