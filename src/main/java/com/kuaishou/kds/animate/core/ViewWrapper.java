package com.kuaishou.kds.animate.core;

import android.view.View;
import android.widget.TextView;

import com.facebook.react.bridge.ReactContext;

/**
 * The target of a native-driven animation: ObjectAnimator finds these setters by property name
 * ("opacity", "width", ...) and each one writes the value to the wrapped view of the viewTag.
 */
public class ViewWrapper {

    public final ReactContext reactContext;
    public final int viewTag;
    public final View view;

    public ViewWrapper(ReactContext reactContext, int viewTag, View view) {
        this.reactContext = reactContext;
        this.viewTag = viewTag;
        this.view = view;
    }

    public void setTranslationX(float value) {
        view.setTranslationX(value);
    }

    public void setTranslationY(float value) {
        view.setTranslationY(value);
    }

    public void setRotation(float value) {
        view.setRotation(value);
    }

    public void setRotationX(float value) {
        view.setRotationX(value);
    }

    public void setRotationY(float value) {
        view.setRotationY(value);
    }

    public void setScaleX(float value) {
        view.setScaleX(value);
    }

    public void setScaleY(float value) {
        view.setScaleY(value);
    }

    public void setCameraDistance(float value) {
        view.setCameraDistance(value);
    }

    /** Opacity is the view's alpha. */
    public void setOpacity(float value) {
        view.setAlpha(value);
    }

    public void setBackgroundColor(int color) {
        view.setBackgroundColor(color);
    }

    /** The text colour; views that show no text have none and are left as they are. */
    public void setColor(int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    /** Width in pixels; the view keeps its left and top edges. */
    public void setWidth(int width) {
        relayout(width, view.getHeight());
    }

    /** Height in pixels; the view keeps its left and top edges. */
    public void setHeight(int height) {
        relayout(view.getWidth(), height);
    }

    private void relayout(int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        int left = view.getLeft();
        int top = view.getTop();
        view.layout(left, top, left + width, top + height);
    }
}
