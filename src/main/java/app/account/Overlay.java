/*
 * Overlay contract to restore state from a Bundle and to hide or show it.
 */
package app.account;

import android.os.Bundle;

/**
 * Overlay management interface.
 */
public interface Overlay {
    void restoreState(Bundle savedState);
    void hide();
    void show();
}
