/*
 * Holds show/hide state for a panel view. refresh marks it hidden, the next onMeasure makes the
 * view GONE with zero size, and a request to become VISIBLE clears the mark. keepVisible answers
 * isReady, and ignoreRecommendHeight, set from a layout attribute or the setter, turns off
 * applyVisibility.
 */
package panel;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import keyboard.AttrIds;
import keyboard.PanelController;

import panelutil.PanelViewUtils;

public class PanelLayoutHelper implements PanelController {
    public final View panelView;
    public boolean hidden = false;
    public boolean ignoreRecommendHeight = false;
    public boolean keepVisible = false;

    public PanelLayoutHelper(View view, AttributeSet attributeSet) {
        this.panelView = view;
        if (attributeSet == null) {
            return;
        }

        // This is reached only when attributes are given; the TypedArray is recycled in finally
        // even if reading it fails, and the attribute defaults to false.
        TypedArray ta = null;
        try {
            ta = view.getContext().obtainStyledAttributes(attributeSet, AttrIds.attrIds);
            this.ignoreRecommendHeight = ta.getBoolean(AttrIds.defaultIndex, false);
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
    }

    // 标记面板在下次 measure 时隐藏
    @Override
    public void refresh() {
        hidden = true;
    }

    @Override
    public boolean isVisible() {
        return !hidden;
    }

    @Override
    public boolean isReady() {
        return keepVisible;
    }

    @Override
    public void hidePanel() {
        // Every call throws IllegalAccessError; the panel is hidden through refresh and onMeasure
        // instead.
        throw new IllegalAccessError("You can't invoke handle show in handler, please instead of handling in the panel layout, maybe just need invoke super.setVisibility(View.VISIBLE)");
    }

    /**
     * Returns true when the visibility is unchanged, or when keepVisible is set and VISIBLE is
     * requested. For example, GONE to VISIBLE without keepVisible returns false, though hidden is
     * still cleared.
     */
    public boolean canSetVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            hidden = false;
        }
        return visibility == panelView.getVisibility() || isReady() && visibility == View.VISIBLE;
    }

    /**
     * Takes and returns measure specs; hidden stays true until canSetVisibility receives VISIBLE.
     */
    public int[] onMeasure(int realWidth, int realHeight) {
        if (hidden) {
            panelView.setVisibility(View.GONE);
            realWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
            realHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
        }

        return new int[]{realWidth, realHeight};
    }

    public void applyVisibility(int visibility) {
        if (ignoreRecommendHeight) {
            return;
        }

        PanelViewUtils.updatePanel(panelView, visibility);
    }

    @Override
    public void setIgnoreRecommendHeight(boolean ignoreRecommendHeight) {
        this.ignoreRecommendHeight = ignoreRecommendHeight;
    }

    public void setKeepVisible(boolean keepVisible) {
        this.keepVisible = keepVisible;
    }
}
