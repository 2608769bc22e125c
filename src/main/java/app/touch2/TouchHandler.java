/*
 * Handles one MotionEvent along with an extra flag and returns a boolean result.
 */
package app.touch2;

import android.view.MotionEvent;

public interface TouchHandler {
    boolean handleTouch(MotionEvent event, boolean flag);
}
