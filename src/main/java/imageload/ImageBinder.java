package imageload;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.imagepipeline.request.ImageRequest;
import com.velbeno.image.callercontext.CallerContext;

import app.image.ImageCallback;
import app.image.ImageLoader2;

/** Binds image requests to ImageViews through the app's image pipeline (app.image.ImageLoader2). */
public final class ImageBinder {

    private ImageBinder() {
    }

    /** Shows the placeholder, then the image of the request with a fade. */
    public static void loadImageInto(ImageView imageView, ImageRequest request, @Nullable Drawable placeholder,
            @Nullable ImageCallback callback, @NonNull CallerContext callerContext) {
        ImageLoader2.loadImageInto(imageView, request, placeholder, callback, callerContext);
    }

    /** Shows the placeholder, then the first of the requests' images that arrives. */
    public static void loadFirstImageInto(ImageView imageView, ImageRequest[] requests, @Nullable Drawable placeholder,
            @Nullable ImageCallback callback, @NonNull CallerContext callerContext) {
        ImageLoader2.loadFirstImageInto(imageView, requests, placeholder, callback, callerContext);
    }
}
