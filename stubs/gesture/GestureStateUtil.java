// Script view framework (outside code): the gesture state of a touch event, as scripts see it.
package gesture;

import android.view.MotionEvent;

public final class GestureStateUtil {
    public static final int STATE_START = 1;
    public static final int STATE_MOVE = 2;
    public static final int STATE_END = 3;
    public static final int STATE_CANCEL = 4;

    private GestureStateUtil() {
    }

    public static int getState(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return STATE_START;
            case MotionEvent.ACTION_UP:
                return STATE_END;
            case MotionEvent.ACTION_CANCEL:
                return STATE_CANCEL;
            default:
                return STATE_MOVE;
        }
    }
}
