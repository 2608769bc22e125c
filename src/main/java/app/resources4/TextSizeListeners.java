/*
 * One static notifySizeChanged hook taking a size-change listener and the new and old width and
 * height.
 */
package app.resources4;

import com.kwai.library.widget.textview.AdjustSizeTextView;

public final class TextSizeListeners {
    public static void notifySizeChanged(final AdjustSizeTextView.SizeChangeListener listener, final int width, final int height, final int oldWidth, final int oldHeight) {
    }
}
