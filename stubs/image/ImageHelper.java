// Outside code (the image library's view helpers): readies an image view after its size changed.
package image;

import android.view.View;

public final class ImageHelper {
    private ImageHelper() {
    }

    /** Makes the view lay out at its new size before an image is bound to it. */
    public static void prepare(View view) {
        if (view != null) {
            view.requestLayout();
        }
    }
}
