/*
 * Static notification points for start, completion and error, each taking a listener; every method
 * body is empty, so calls do nothing.
 */
package action.callback;

import com.velbeno.utility.delegate.SimpleActionListener;

public final class ActionCallbacks {

    public static void notifyStart(SimpleActionListener listener) {
    }


    public static void notifyComplete(SimpleActionListener listener) {
    }

    public static void notifyError(SimpleActionListener listener, int code, String message) {
    }

}
