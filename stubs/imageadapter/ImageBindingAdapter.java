// Stand-in for the image library's data-binding setters: show an image from a URL or a local file path.
package imageadapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;

public final class ImageBindingAdapter {
    private ImageBindingAdapter() {
    }

    public static void bindImageUrl(ImageView view, String url) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
        } else {
            view.setImageURI(Uri.parse(url));
        }
    }

    public static void bindImagePath(ImageView view, String path) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            view.setImageDrawable(null);
        } else {
            view.setImageURI(Uri.fromFile(new File(path)));
        }
    }
}
