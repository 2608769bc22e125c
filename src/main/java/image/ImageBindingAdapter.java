package image;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

/** Data-binding setters that show an image from a URL; an empty URL clears the image. */
public final class ImageBindingAdapter {
    private ImageBindingAdapter() {
    }

    public static void setImageUrl(ImageView view, String url) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        // Image views of the app load remote URIs themselves; plain ones show local URIs.
        view.setImageURI(Uri.parse(url));
    }

    public static void bindImage(ImageView view, String url) {
        setImageUrl(view, url);
    }
}
