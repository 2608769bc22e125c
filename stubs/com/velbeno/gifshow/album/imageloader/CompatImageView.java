// Stand-in for the album SDK's image view (a remote-image view in the real SDK): shows local and content URIs with the platform ImageView, no network loading.
package com.velbeno.gifshow.album.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that takes an image by URI. Only file, content and resource URIs are shown; other
 * schemes leave the placeholder. Integer scale types are ordinals of {@link ImageView.ScaleType}.
 */
public class CompatImageView extends AppCompatImageView {
    private Drawable mPlaceholder;

    public CompatImageView(Context context) {
        super(context);
    }

    public CompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCompatImageUri(Uri uri) {
        bindUri(uri, 0, 0);
    }

    public void setCompatImageUri(String uri) {
        setCompatImageUri(uri == null ? null : Uri.parse(uri));
    }

    /** Shows the image at uri; width and height are size hints that this view does not need. */
    public void bindUri(Uri uri, int width, int height) {
        if (uri == null) {
            setImageDrawable(mPlaceholder);
            return;
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme) || "content".equals(scheme)
                || "android.resource".equals(scheme)) {
            setImageURI(uri);
            if (getDrawable() == null) {
                setImageDrawable(mPlaceholder);
            }
        } else {
            setImageDrawable(mPlaceholder);
        }
    }

    /**
     * Shows the image at uri like {@link #bindUri(Uri, int, int)}, then tells listener how it
     * went, under the cache key's text as the request id: final image set, or failure when
     * nothing could be shown.
     */
    public <T> void bindUri(Uri uri, int width, int height, com.facebook.cache.common.CacheKey cacheKey,
            com.facebook.drawee.controller.ControllerListener<T> listener) {
        bindUri(uri, width, height);
        if (listener == null) {
            return;
        }
        String id = cacheKey != null ? cacheKey.getUriString() : String.valueOf(uri);
        listener.onSubmit(id, null);
        if (uri != null && getDrawable() != null && getDrawable() != mPlaceholder) {
            listener.onFinalImageSet(id, null, null);
        } else {
            listener.onFailure(id, new java.io.FileNotFoundException(String.valueOf(uri)));
        }
    }

    /** The view's drawing setup; rounding applies to the whole view. */
    public Hierarchy getHierarchy() {
        return mHierarchy;
    }

    private final Hierarchy mHierarchy = new Hierarchy();

    /** Rounds the view's corners (or makes it a circle) as the rounding params say. */
    public class Hierarchy {
        public void setRoundingParams(final com.facebook.drawee.generic.RoundingParams params) {
            if (params == null) {
                setClipToOutline(false);
                return;
            }
            final float[] radii = params.getCornersRadii();
            final boolean circle = params.getRoundAsCircle();
            setOutlineProvider(new android.view.ViewOutlineProvider() {
                @Override
                public void getOutline(android.view.View view, android.graphics.Outline outline) {
                    int w = view.getWidth(), h = view.getHeight();
                    if (circle) {
                        outline.setOval(0, 0, w, h);
                    } else {
                        outline.setRoundRect(0, 0, w, h, radii == null ? 0f : radii[0]);
                    }
                }
            });
            setClipToOutline(true);
        }
    }

    public void setCompatScaleType(ImageView.ScaleType scaleType) {
        if (scaleType != null) {
            setScaleType(scaleType);
        }
    }

    public void setActualImageScaleType(int scaleType) {
        ImageView.ScaleType[] all = ImageView.ScaleType.values();
        if (scaleType >= 0 && scaleType < all.length) {
            setScaleType(all[scaleType]);
        }
    }

    /** The aspect ratio of the preview is not needed to scale a platform ImageView. */
    public void setActualImageScaleType(int scaleType, float previewAspectRatio) {
        setActualImageScaleType(scaleType);
    }

    public void setPlaceHolderImage(Drawable drawable) {
        mPlaceholder = drawable;
        if (getDrawable() == null) {
            setImageDrawable(drawable);
        }
    }

    public void setForegroundDrawable(Drawable drawable) {
        setForeground(drawable);
    }

    public void setImageRotation(int degrees) {
        setRotation(degrees);
    }

    /** Told once when a load into an image view ends. */
    public interface LoadListener {
        void onImageLoadFinished(boolean isSuccess, android.graphics.drawable.Drawable drawable,
                common.ImageSize imageSize, int type, Object obj);
    }
}
