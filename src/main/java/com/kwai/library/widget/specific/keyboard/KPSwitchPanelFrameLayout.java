/*
 * A FrameLayout that hands its visibility, measuring and panel-height handling to a
 * PanelLayoutHelper built in every constructor. Keyboard and panel-height callbacks are passed on
 * to the helper, and the readiness and visibility queries read the helper's state. Because the
 * helper is created right after the superclass constructor, every override here expects it to
 * exist.
 */
package com.kwai.library.widget.specific.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import keyboard.PanelController;
import keyboard.PanelHeightListener;
import panel.PanelLayoutHelper;

public class KPSwitchPanelFrameLayout extends FrameLayout implements PanelHeightListener, PanelController {

    public PanelLayoutHelper helper;

    public KPSwitchPanelFrameLayout(Context context) {
        super(context);
        initHelper(null);
    }

    public KPSwitchPanelFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(attrs);
    }

    public KPSwitchPanelFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper(attrs);
    }

    public final void initHelper(AttributeSet attrs) {
        helper = new PanelLayoutHelper(this, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        // When the helper answers true, the request is swallowed and the view keeps its current
        // visibility; only false lets it reach View.
        if (helper.canSetVisibility(visibility)) {
            return;
        }
        super.setVisibility(visibility);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The helper turns the incoming specs into a two-element array of width and height specs,
        // which FrameLayout then uses to measure its children and set its final size.
        int[] size = helper.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(size[0], size[1]);
    }

    @Override
    public boolean isReady() {
        return helper.isReady();
    }

    @Override
    public boolean isVisible() {
        return helper.isVisible();
    }

    /**
     * 绕过 helper 的拦截，直接设为可见
     */
    @Override
    public void hidePanel() {
        super.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {
        helper.refresh();
    }

    @Override
    public void onKeyboardShowing(boolean isShowing) {
        // Whether the keyboard is showing becomes the helper's keep-visible flag.
        helper.setKeepVisible(isShowing);
    }

    @Override
    public void setPanelHeight(int panelHeight) {
        // A new panel height goes to the helper, which applies visibility from it.
        helper.applyVisibility(panelHeight);
    }

    @Override
    public void setIgnoreRecommendHeight(boolean ignoreRecommendHeight) {
        helper.setIgnoreRecommendHeight(ignoreRecommendHeight);
    }
}
