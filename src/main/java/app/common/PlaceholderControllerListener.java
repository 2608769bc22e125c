/*
 * Fresco controller listener that shows a loading placeholder on the bound image view while a
 * request is in flight, and removes it once the final image is set.
 */
package app.common;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;
import com.velbeno.gifshow.image.KwaiBindableImageView;

import app.config3.DrawableResIds;

import javax.annotation.Nullable;

public class PlaceholderControllerListener extends BaseControllerListener<ImageInfo> {

    public KwaiBindableImageView imageView;

    public PlaceholderControllerListener(KwaiBindableImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        if (PatchProxy.applyVoidTwoRefs(id, callerContext, this, PlaceholderControllerListener.class, "1")) {
            return;
        }
        // The drawable is loaded from application resources through App.Companion on every submit,
        // so each new request starts with the placeholder shown.
        imageView.getHierarchy().setPlaceholderImage(App.Companion.get().getApplication().getResources().getDrawable(DrawableResIds.loadingPlaceholder));
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo,
                                @Nullable Animatable anim) {
        if (PatchProxy.applyVoidThreeRefs(id, imageInfo, anim, this, PlaceholderControllerListener.class, "2")) {
            return;
        }
        // Only a successful final image clears the placeholder, since failure callbacks are not
        // overridden here.
        imageView.getHierarchy().setPlaceholderImage(null);
    }
}
