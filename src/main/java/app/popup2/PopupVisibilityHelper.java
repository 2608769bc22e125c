/*
 * Takes a visibility listener and a popup controller for adding, removing, attaching and
 * detaching, and for reporting shown or hidden states with an int type code. The bodies are empty,
 * so none of these calls reaches the listener or the controller. Call order and pairing therefore
 * have no effect, and null arguments do not throw here.
 */
package app.popup2;

import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.common.PopupController;

// Default visibility hooks; each does nothing.
public final class PopupVisibilityHelper {
    public static void addVisibilityListener(PopupInterface.OnVisibilityListener visibilityListener,
            PopupController popupController) {
    }

    public static void removeVisibilityListener(
            PopupInterface.OnVisibilityListener visibilityListener,
            PopupController popupController) {
    }

    public static void attachVisibilityListener(
            PopupInterface.OnVisibilityListener visibilityListener, PopupController controller) {
    }

    public static void detachVisibilityListener(
            PopupInterface.OnVisibilityListener visibilityListener, PopupController controller) {
    }

    public static void notifyVisibilityHidden(
            PopupInterface.OnVisibilityListener visibilityListener, PopupController controller, int hideType) {
    }

    public static void notifyVisibilityShown(
            PopupInterface.OnVisibilityListener visibilityListener, PopupController controller, int showType) {
    }
}
