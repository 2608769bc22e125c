/*
 * Binds a user's head image into a KwaiBindableImageView. bind and bindUrl only choose the URL,
 * either from UserSimpleInfo.mHeadUrl or as given, and pass it to load with no listener. load sets
 * a placeholder by size, turns the URL into requests through buildRequests, and installs the
 * controller that the view builds from them. The size enum sets both the placeholder choice and
 * the pixel size of every request.
 */
package app.headimage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.request.ImageBuilder;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.kuaishou.merchant.message.constant.HeadImageSize;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.image.KwaiBindableImageView;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;

public class HeadImageBinder {
    public static void bind(@NonNull KwaiBindableImageView imageView,
                            @NonNull UserSimpleInfo simpleInfo,
                            @NonNull HeadImageSize imageSize) {
        // A true result from PatchProxy ends the call before any image work is done, here and in
        // each method below.
        if (PatchProxy.applyVoidThreeRefs(imageView, simpleInfo, imageSize, null, HeadImageBinder.class, "1")) {
            return;
        }
        load(imageView, simpleInfo.mHeadUrl, imageSize, null);
    }

    public static void bindUrl(@NonNull KwaiBindableImageView imageView,
                               @NonNull String headUrl,
                               @NonNull HeadImageSize imageSize) {
        if (PatchProxy.applyVoidThreeRefs(imageView, headUrl, imageSize, null, HeadImageBinder.class, "2")) {
            return;
        }
        load(imageView, headUrl, imageSize, null);
    }


    public static void load(@NonNull KwaiBindableImageView imageView,
                            @NonNull String headUrl,
                            @NonNull HeadImageSize imageSize,
                            @Nullable ControllerListener<ImageInfo> listener) {
        if (PatchProxy.applyVoidFourRefs(imageView, headUrl, imageSize, listener, null, HeadImageBinder.class, "3")) {
            return;
        }
        // Only HeadImageSize.BIG takes the big placeholder and every other size takes the small
        // one, though both PlaceholderCache lookups return the same resource.
        imageView.setPlaceHolderImage(
            (imageSize == HeadImageSize.BIG)
                ? PlaceholderCache.bigPlaceholderRes("F") :
                PlaceholderCache.smallPlaceholderRes("F"));
        AbstractDraweeControllerBuilder builder =
            imageView.buildControllerBuilderByRequests(listener, null,
                buildRequests(headUrl, imageSize));
        // When the view returns no builder, null is passed to setController, so no controller
        // built from these requests is attached.
        imageView.setController(builder != null ? builder.build() : null);
    }

    @NonNull
    public static ImageRequest[] buildRequests(@NonNull final String headUrl,
                                               @NonNull final HeadImageSize imageSize) {
        // A value other than the PatchProxyResult.class marker is returned as the result, and the
        // builder chain below is skipped.
        Object value = PatchProxy.applyTwoRefs(headUrl, imageSize, null, HeadImageBinder.class, "4");
        if (value != PatchProxyResult.class) {
            return (ImageRequest[]) value;
        }
        // One size is used for the square size and for the resize width and height, so a getSize()
        // of 100 resizes to 100 by 100 with the SMALL cache choice.
        return ImageBuilder.create()
            .addUrl(headUrl)
            .setSquareSize(imageSize.getSize())
            .setResizeDimensions(imageSize.getSize(), imageSize.getSize())
            .setCacheChoice(ImageRequest.CacheChoice.SMALL)
            .buildAll();
    }
}
