/*
 * Sets up a cover-image dialog popup. The image comes from the builder's icon drawable, or is
 * loaded from its URI through a Fresco controller, or keeps whatever drawable the view already
 * has. Image width is fixed at 280dp and height follows the image's aspect ratio up to 435dp. For
 * a drawable this sizing happens at once; for a URI it happens in onFinalImageSet once the image
 * has loaded. Image taps go to the builder's image listener, close taps go to its close listener
 * and then dismiss the dialog, and taps on the blank area are consumed without any effect.
 */
package app.ui2;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.gifshow.widget.SafeClickListener;

import javax.annotation.Nullable;

import app.resource2.ResourceUtils;

import app.resources.ResourceIds;

import com.kwai.library.widget.popup.dialog.DialogPopup.DialogBuilder;

import app.popup.DialogInitializer;

public class CoverImageStyle implements DialogInitializer<DialogPopup> {

    //宽280dp 高435dp
    private static final float WIDTH_DP = 280f;
    private static final float MAX_HEIGHT_DP = 435f;

    private static final float ASPECT_RATIO = WIDTH_DP / MAX_HEIGHT_DP;

    @Override
    public void apply(@NonNull final DialogPopup dialogPopup) {
        if (PatchProxy.applyVoidOneRefs(dialogPopup, this, CoverImageStyle.class, "1")) {
            return;
        }
        // With no popup view there is nothing to bind, so no listeners are set.
        View view = dialogPopup.getPopupView();
        if (view == null) {
            return;
        }
        final KwaiImageView imageView = view.findViewById(ResourceIds.coverImage);
        final View closeView = view.findViewById(ResourceIds.closeButton);
        final View blankView = view.findViewById(ResourceIds.blankArea);
        final DialogPopup.DialogBuilder builder = dialogPopup.getBuilder();


        if (imageView != null) {
            // The drawable takes priority over the URI when the builder has both.
            if (builder.getIconDrawable() != null) {
                imageView.setImageDrawable(builder.getIconDrawable());
                // Drawable.getIntrinsicWidth and getIntrinsicHeight return -1 when the drawable
                // has no intrinsic size; setViewSize then ignores the call and keeps the existing
                // layout size.
                setViewSize(imageView, builder.getIconDrawable().getIntrinsicWidth(),
                        builder.getIconDrawable().getIntrinsicHeight());
                imageView.setVisibility(View.VISIBLE);
            } else if (builder.getImageUri() != null) {//大图还是用Fresco
                imageView.setController(buildImageController(imageView, builder.getImageUri()));
                imageView.setVisibility(View.VISIBLE);
            } else {
                // With neither source set, the view stays visible only if it already holds a
                // drawable.
                imageView.setVisibility(imageView.getDrawable() == null ? View.GONE : View.VISIBLE);
            }
            imageView.setOnClickListener(new SafeClickListener() {
                @Override
                public void doClick(View v) {
                    if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                        return;
                    }

                    // builder is already typed as DialogBuilder, so this test is false only when
                    // builder is null. The click therefore returns when there is no builder or no
                    // image click listener.
                    DialogBuilder dialogBuilder = (builder instanceof DialogBuilder) ? builder : null;
                    if (dialogBuilder == null || dialogBuilder.getImageClickListener() == null) {
                        return;
                    }
                    dialogBuilder.getImageClickListener().onClick(dialogPopup, imageView);
                }
            });
        }

        if (blankView != null) {
            // Giving the blank area a listener makes it clickable, so taps there are consumed and
            // have no effect.
            blankView.setOnClickListener(CoverImageStyle::doNothing);
        }

        if (closeView != null) {
            closeView.setOnClickListener(new SafeClickListener() {
                @Override
                public void doClick(View v) {
                    if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                        return;
                    }

                    // The close listener is optional, but the dialog is dismissed whether or not
                    // it is set.
                    if (builder.getCloseClickListener() != null) {
                        builder.getCloseClickListener().onClick(dialogPopup, closeView);
                    }
                    dialogPopup.dismiss();
                }
            });
        }

    }

    private void setViewSize(KwaiImageView view, float width, float height) {
        if (PatchProxy.isSupport(CoverImageStyle.class) && (PatchProxy.applyVoidThreeRefs(view, width, height, this, CoverImageStyle.class, "3"))) {
            return;
        }
        // Zero or negative sizes are rejected before the division below, which keeps width from
        // ever being a zero divisor.
        if (view == null || width <= 0 || height <= 0) {
            return;
        }
        //设置指定的图片宽高
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Height is scaled to keep the image's aspect ratio at the fixed width. For example,
        // 800x600 gives 210dp, while 1000x2000 gives 560dp, which is capped to 435dp.
        float dpHeight = WIDTH_DP * (height / width);
        layoutParams.width = ResourceUtils.dpToPx(WIDTH_DP);
        layoutParams.height = ResourceUtils.dpToPx(Math.min(dpHeight, MAX_HEIGHT_DP));
        view.setLayoutParams(layoutParams);
    }

    private DraweeController buildImageController(
            final KwaiImageView view, Uri url) {
        Object result = PatchProxy.applyTwoRefs(view, url, this, CoverImageStyle.class, "2");
        if (result != PatchProxyResult.class) {
            return (DraweeController) result;
        }
        //用控制器加载图片，图片加载完成后在onFinalImageSet中按比例重设尺寸
        return Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setControllerListener(new ControllerListener<ImageInfo>() {
                    @Override
                    public void onSubmit(String s, Object o) {

                    }

                    @Override
                    public void onFinalImageSet(String s,
                                                @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        if (PatchProxy.applyVoidThreeRefs(s, imageInfo, animatable, this, getClass(), "1")) {
                            return;
                        }
                        // Only the final image resizes the view; intermediate images and failures
                        // leave its size unchanged.
                        if (imageInfo != null) {
                            setViewSize(view, imageInfo.getWidth(), imageInfo.getHeight());
                        }
                    }

                    @Override
                    public void onIntermediateImageSet(String s,
                                                       @Nullable ImageInfo imageInfo) {

                    }

                    @Override
                    public void onIntermediateImageFailed(String s, Throwable throwable) {

                    }

                    @Override
                    public void onFailure(String s, Throwable throwable) {

                    }

                    @Override
                    public void onRelease(String s) {

                    }
                }).setUri(url)
                .build();
    }

    /**
     * Empty click handler used for the blank area.
     */
    private static void doNothing(View view) {
    }
}
