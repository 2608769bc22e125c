package adapter;

import android.widget.ImageView;

/**
 * Data-binding setters of the list items that show an avatar or picture from a URL; an empty URL
 * clears the image.
 */
public final class ImageBindingAdapter {

    private ImageBindingAdapter() {
    }

    public static void bindUrl(ImageView view, String url) {
        image.ImageBindingAdapter.setImageUrl(view, url);
    }

    public static void bindImageUrl(ImageView view, String url) {
        image.ImageBindingAdapter.setImageUrl(view, url);
    }
}
