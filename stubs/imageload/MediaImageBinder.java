// Album library's media image binder (outside code): shows a local media item's picture in an image view.
package imageload;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.request.Postprocessor;
import com.velbeno.gifshow.image.KwaiBindableImageView;
import com.velbeno.gifshow.models.QMedia;

import java.io.File;
import java.util.Collections;

public final class MediaImageBinder {

    private MediaImageBinder() {
    }

    /**
     * Shows the media's file, decoded at about width x height; placeholderRes (0 for none) shows
     * until it loads; the listener hears the load.
     */
    public static void bind(@NonNull KwaiBindableImageView view, @Nullable QMedia media, int width, int height,
            int placeholderRes, @Nullable Postprocessor postprocessor, @Nullable ControllerListener listener) {
        if (placeholderRes != 0) {
            view.getHierarchy().setPlaceholderImage(placeholderRes);
        }
        String path = media == null ? null : media.path;
        if (path == null || path.isEmpty()) {
            view.bindUrls(Collections.emptyList(), width, height, postprocessor, listener);
            return;
        }
        String url = Uri.fromFile(new File(path)).toString();
        view.bindUrls(Collections.singletonList(url), width, height, postprocessor, listener);
    }
}
