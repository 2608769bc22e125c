package com.velbeno.gifshow.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The app's image view: a {@link KwaiBindableImageView} that binds URLs and resources, with the
 * layout constructors so it can be declared in XML.
 */
public class KwaiImageView extends KwaiBindableImageView {

    /** When true, bitmaps are drawn with anti-aliasing and bitmap filtering. */
    public boolean doAntiAliasing;

    public KwaiImageView(@NonNull Context context) {
        super(context);
    }

    public KwaiImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KwaiImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Drops the current image request and image, leaving the view empty. */
    public void cleanContent() {
        setController(null);
    }

    public void setDoAntiAliasing(boolean doAntiAliasing) {
        this.doAntiAliasing = doAntiAliasing;
        if (getDrawable() instanceof android.graphics.drawable.BitmapDrawable) {
            ((android.graphics.drawable.BitmapDrawable) getDrawable()).setAntiAlias(doAntiAliasing);
            ((android.graphics.drawable.BitmapDrawable) getDrawable()).setFilterBitmap(doAntiAliasing);
        }
        invalidate();
    }

    private boolean cdnTransformEnabled;
    private int cdnTransformWidth;
    private int cdnTransformHeight;

    /**
     * With enable on and both sizes positive, the URLs bound afterwards are loaded at that size
     * instead of the full image.
     */
    public void setCdnTransformEnable(boolean enable, int width, int height) {
        cdnTransformEnabled = enable;
        cdnTransformWidth = width;
        cdnTransformHeight = height;
    }

    @Override
    public void bindUrl(@Nullable String url, @Nullable Object callerContext) {
        if (cdnTransformEnabled && cdnTransformWidth > 0 && cdnTransformHeight > 0 && !android.text.TextUtils.isEmpty(url)) {
            bindUri(android.net.Uri.parse(url), cdnTransformWidth, cdnTransformHeight);
            return;
        }
        super.bindUrl(url, callerContext);
    }
}
