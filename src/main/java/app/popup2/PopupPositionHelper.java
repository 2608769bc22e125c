package app.popup2;

import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.common.PopupController;

/**
 * The static method has an empty body. It reads neither argument, so null is accepted and nothing
 * can throw.
 */
public final class PopupPositionHelper {
    // Default hook; does nothing.
    public static void dispatchPopupPosition(PopupInterface.e_2 position,
            PopupController popupController) {
    }

    // The same hook for view-state callbacks; does nothing.
    public static void dispatchPopupPosition(PopupInterface.ViewStateCallback callback,
            PopupController popupController) {
    }
}
