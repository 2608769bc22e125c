// Image view helper (outside code): readies a (possibly recycled) image view for a new image.
package image;

import android.widget.ImageView;

import androidx.annotation.Nullable;

public final class ImageViewHelper {

    private ImageViewHelper() {
    }

    /** Drops the image the view still shows, so the next one does not appear over a stale one. */
    public static void prepare(@Nullable ImageView view) {
        if (view != null) {
            view.setImageDrawable(null);
        }
    }
}
