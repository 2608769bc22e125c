/*
 * Offers a static method taking a CommonPopupView scroll listener.
 */
package ui.ids;

import com.kwai.library.widget.specific.misc.CommonPopupView;

public final class PopupScrollHelper {
    public static void setScrollListener(CommonPopupView.OnScrollListener scrollListener) {

    }
}
