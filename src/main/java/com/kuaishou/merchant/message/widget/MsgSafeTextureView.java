/*
 * Texture view whose measured size comes from an AspectRatioMeasurer fed with the video size, a
 * display ratio and an aspect mode. Each setter updates the helper and calls requestLayout so
 * onMeasure runs again with the new values. Rotation is only logged.
 */
package com.kuaishou.merchant.message.widget;

import android.content.Context;
import android.util.AttributeSet;

import ui.measure.AspectRatioMeasurer;

import com.kwai.library.widget.surface.SafeTextureView;
import com.kwai.robust.PatchProxy;

import log.ErrorLogger;

public class MsgSafeTextureView extends SafeTextureView {

    public static final String TAG = "MsgSafeTextureView";

    /**
     * Created in the constructor, so it exists before the first onMeasure.
     */
    public AspectRatioMeasurer measureHelper;

    public MsgSafeTextureView(Context context) {
        this(context, null);
    }

    public MsgSafeTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgSafeTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        measureHelper = new AspectRatioMeasurer(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(MsgSafeTextureView.class) && PatchProxy.applyVoidTwoRefs(widthMeasureSpec, heightMeasureSpec, this, MsgSafeTextureView.class, "1")) {
            return;
        }
        measureHelper.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // onMeasure must end with setMeasuredDimension, so the helper's result is applied here and
        // the superclass measure is not used.
        setMeasuredDimension(measureHelper.getMeasuredWidth(), measureHelper.getMeasuredHeight());
    }

    public void setVideoSize(int width, int height) {
        if (PatchProxy.isSupport(MsgSafeTextureView.class) && PatchProxy.applyVoidTwoRefs(width, height, this, MsgSafeTextureView.class, "2")) {
            return;
        }
        // A zero or negative dimension is ignored and the previous video size kept, so no layout
        // pass runs for an unusable size.
        if (width > 0 && height > 0) {
            measureHelper.setVideoSize(width, height);
            requestLayout();
        }
    }

    public void setDisplaySize(int widthDp, int heightDp) {
        if (PatchProxy.isSupport(MsgSafeTextureView.class) && PatchProxy.applyVoidTwoRefs(widthDp, heightDp, this, MsgSafeTextureView.class, "3")) {
            return;
        }
        if (heightDp > 0 && widthDp > 0) {
            // Both values go to setSarRatio in that order; as in setVideoSize, a nonpositive value
            // changes nothing.
            measureHelper.setSarRatio(widthDp, heightDp);
            requestLayout();
        }
    }

    public void setVideoRotation(int degree) {
        if (PatchProxy.isSupport(MsgSafeTextureView.class) && PatchProxy.applyVoidOneRefs(degree, this, MsgSafeTextureView.class, "4")) {
            return;
        }
        // Only logs the degree; size and layout are untouched.
        ErrorLogger.d(TAG, "msg textureview doesn't support rotation (" + degree + ")");
    }

    public void setAspectRatio(int aspectRatio) {
        if (PatchProxy.isSupport(MsgSafeTextureView.class) && PatchProxy.applyVoidOneRefs(aspectRatio, this, MsgSafeTextureView.class, "5")) {
            return;
        }
        // Passed on unchecked, unlike the size setters.
        measureHelper.setAspectMode(aspectRatio);
        requestLayout();
    }
}
