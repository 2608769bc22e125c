package com.velbeno.gifshow.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbeno.gifshow.image.photodraweeview.Attacher;

/**
 * An image view that zooms: pinch, drag, double tap and tap go to its {@link Attacher}, whose
 * matrix is applied when the view draws. With auto min scale on, a minimum scale set above the
 * fitted size (1) is capped at 1, so the whole image can always be shown.
 */
public class KwaiZoomImageView extends KwaiImageView {

    private Attacher attacher;
    private boolean autoSetMinScale;

    public KwaiZoomImageView(@NonNull Context context) {
        super(context);
        init();
    }

    public KwaiZoomImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KwaiZoomImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        attacher = new Attacher(this);
    }

    public Attacher getAttacher() {
        return attacher;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.concat(attacher.getDrawMatrix());
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    public void setOnDoubleTapListener(@Nullable GestureDetector.OnDoubleTapListener listener) {
        attacher.setOnDoubleTapListener(listener);
    }

    public void setAutoSetMinScale(boolean autoSetMinScale) {
        this.autoSetMinScale = autoSetMinScale;
    }

    public float getScale() {
        return attacher.getScale();
    }

    public void setScale(float scale, float focusX, float focusY, boolean animate) {
        attacher.setScale(scale, focusX, focusY, animate);
    }

    public void setScale(float scale, boolean animate) {
        attacher.setScale(scale, getWidth() / 2f, getHeight() / 2f, animate);
    }

    public float getMinimumScale() {
        return attacher.getMinimumScale();
    }

    public float getMediumScale() {
        return attacher.getMediumScale();
    }

    public float getMaximumScale() {
        return attacher.getMaximumScale();
    }

    public void setMinimumScale(float scale) {
        attacher.setMinimumScale(autoSetMinScale ? Math.min(scale, Attacher.DEFAULT_MIN_SCALE) : scale);
    }

    public void setMediumScale(float scale) {
        attacher.setMediumScale(scale);
    }

    public void setMaximumScale(float scale) {
        attacher.setMaximumScale(scale);
    }

    /** Where the image is drawn, in view coordinates, or null before it is shown. */
    @Nullable
    public RectF getDisplayRect() {
        return attacher.getDisplayRect();
    }
}
