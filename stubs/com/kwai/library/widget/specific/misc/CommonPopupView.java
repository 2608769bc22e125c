// Widget library (outside code): the scrollable content view of a common pop-up.
package com.kwai.library.widget.specific.misc;

import android.content.Context;
import android.widget.FrameLayout;

public class CommonPopupView extends FrameLayout {

    public CommonPopupView(Context context) {
        super(context);
    }

    /** Told when the pop-up's content scrolls. */
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
