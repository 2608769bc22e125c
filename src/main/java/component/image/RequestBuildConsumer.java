/*
 * Receives the result of the asynchronous image-request build. A built request is fetched and
 * attached through the plugin with a RequestFailureListener; a build error shows the fallback
 * image and reports the failure.
 */
package component.image;

import com.facebook.imagepipeline.request.ImageRequest;
import com.zalnedex.component.imageview.model.TKImageLoadParam;
import com.velbeno.gifshow.image.KwaiImageView;

import io.reactivex.functions.BiConsumer;

/**
 * RequestFailureListener reads these fields to report failures for the same view, param and load
 * id.
 */
public class RequestBuildConsumer implements BiConsumer<ImageRequest, Throwable> {
    public final DefaultImageLoadPlugin plugin;
    public final KwaiImageView view;
    public final TKImageLoadParam param;
    public final long startTime;

    public RequestBuildConsumer(DefaultImageLoadPlugin plugin, KwaiImageView view, TKImageLoadParam param, long startTime) {
        this.plugin = plugin;
        this.view = view;
        this.param = param;
        this.startTime = startTime;
    }

    @Override
    public void accept(ImageRequest imageRequest, Throwable throwable) throws Exception {
        if (imageRequest != null) {
            plugin.fetchAndSetImage(view, imageRequest, this.param, new RequestFailureListener(this), this.startTime);
        } else {
            plugin.showFallbackImage(view, param);
            plugin.logLoadFailure(param, "build image request failed", throwable, startTime);
        }
    }
}
