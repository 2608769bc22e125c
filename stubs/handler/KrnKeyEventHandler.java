// Stand-in for the KRN host's key-event contract: key events the host offers to the page.
package handler;

import android.view.KeyEvent;

public interface KrnKeyEventHandler {
    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);

    boolean onKeyLongPress(int keyCode, KeyEvent event);
}
