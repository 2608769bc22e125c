/*
 * A RadioGroup that keeps its IconifyRadioButtonNew children in step with the checked id and gives
 * every visible one a single shared text size. check marks the target button, lets the platform
 * RadioGroup record the id, then clears each other IconifyRadioButtonNew direct child. onLayout
 * finds, for each visible button, the largest size within its own bounds that fits its content
 * width, keeps the smallest in uniformTextSize and applies it to all visible buttons. layoutDone
 * and uniformTextSize persist between layouts, so the work repeats only when bounds change, and
 * the shared size can only go down.
 */
package com.kwai.library.widget.deprecated;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.kwai.library.widget.textview.IconifyRadioButtonNew;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.layout.TextAutoSizer;

/**
 * 由于是在系统{@link android.widget.RadioGroup}基础上进行修改的，所以部分方法未进行添加
 * 并且setOnCheckedChangeListener中忽略了判断当前view是否为{@link IconifyRadioButtonNew}类型的view
 */
public class IconifyRadioGroup extends RadioGroup {

    public static final String TAG = "IconifyRadioGroup";
    /**
     * Shared by every button; each use resets the min and max bounds through the chained setters,
     * so no bound carries over from the previous button.
     */
    public TextAutoSizer textSizeCalculator = new TextAutoSizer();
    /**
     * Set after the first layout pass; from then on, passes whose bounds did not change skip the
     * size calculation.
     */
    public boolean layoutDone = false;
    /**
     * Zero means no size has been found yet; once set it can only shrink, because each pass takes
     * the minimum with the stored value.
     */
    public float uniformTextSize = 0f;

    public IconifyRadioGroup(Context context) {
        super(context);
    }

    public IconifyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param checked true:设置为选中状态 false:设置为未选中状态
     */
    public final void setChildChecked(int id, boolean checked) {
        // A true result from PatchProxy ends the method before its own body runs; each method
        // below opens with a guard of this kind.
        if (PatchProxy.isSupport(IconifyRadioGroup.class) && PatchProxy.applyVoidTwoRefs(
                id, checked, this, IconifyRadioGroup.class, "5")) {
            return;
        }
        // The lookup searches the whole subtree, so a nested button can be reached; a missing id
        // or any other view type leaves everything unchanged.
        View view = findViewById(id);
        if (view == null || !(view instanceof IconifyRadioButtonNew)) {
            return;
        }
        ((IconifyRadioButtonNew) view).setChecked(checked);
    }

    @Override
    public void check(int id) {
        if (PatchProxy.isSupport(IconifyRadioGroup.class) && PatchProxy.applyVoidOneRefs(id,
                this, IconifyRadioGroup.class, "3")) {
            return;
        }
        // Re-checking the current id does nothing, so no child state is rewritten and super.check
        // is not called again.
        if (id == getCheckedRadioButtonId()) {
            return;
        }
        setChildChecked(id, true);
        super.check(id);
        // Only direct children are visited here, while setChildChecked above can reach a nested
        // target.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View view = getChildAt(i);
            if (view == null || !(view instanceof IconifyRadioButtonNew)) {
                continue;
            }
            if (view.getId() != id) {
                ((IconifyRadioButtonNew) view).setChecked(false);
            }
        }
    }

    @Override
    public int getCheckedRadioButtonId() {
        // PatchProxy.apply returns PatchProxyResult.class as a marker when nothing handled the
        // call; any other value is the patched result as a Number.
        Object result = PatchProxy.apply(null, this, IconifyRadioGroup.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return super.getCheckedRadioButtonId();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(IconifyRadioGroup.class) && PatchProxy.applyVoid(new Object[]{
                changed, l, t, r, b}, this, IconifyRadioGroup.class, "4")) {
            return;
        }
        super.onLayout(changed, l, t, r, b);
        if (layoutDone && !changed) {
            return;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // The count is read once, so this guard stops getChildAt from being given an index
            // past a child list that has shrunk.
            if (i >= getChildCount()) {
                continue;
            }
            final View view = getChildAt(i);
            if (view != null && view instanceof IconifyRadioButtonNew && view.getVisibility() == View.VISIBLE) {
                IconifyRadioButtonNew button = (IconifyRadioButtonNew) view;
                if (button.getPaint() == null) {
                    continue;
                }
                // Pins the minimum width to the current width, so a smaller text size applied
                // below does not let the button shrink on the next measure.
                button.setMinimumWidth(button.getWidth());
                // Both paddings are subtracted once: width 200 with 10 on each side gives 200 -
                // 20 = 180.
                int maxWidth = button.getWidth() - button.getPaddingLeft() - button.getPaddingRight();
                float maxTextSize = textSizeCalculator
                        .setMinTextSize(button.getMinTextSize())
                        .setMaxTextSize(button.getMaxTextSize())
                        .findMaxSizeForWidth(button.getPaint(), maxWidth, button.getText());
                // Example: buttons that fit at 16 and 12 leave 12; a later pass where all fit at
                // 16 still keeps 12, because the stored value joins the minimum.
                if (uniformTextSize > 0) {
                    uniformTextSize = Math.min(maxTextSize, uniformTextSize);
                } else {
                    uniformTextSize = maxTextSize;
                }
            }
        }
        // Stays zero when no visible IconifyRadioButtonNew with a paint was measured, and then no
        // text size is changed.
        if (uniformTextSize > 0) {
            for (int i = 0; i < count; i++) {
                if (i >= getChildCount()) {
                    continue;
                }
                final View view = getChildAt(i);
                if (view != null && view instanceof IconifyRadioButtonNew && view.getVisibility() == View.VISIBLE) {
                    IconifyRadioButtonNew button = (IconifyRadioButtonNew) view;
                    button.setTextSize(uniformTextSize);
                }
            }
        }
        layoutDone = true;
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this,
                IconifyRadioGroup.class, "1")) {
            return;
        }
        super.setOnCheckedChangeListener(listener);
    }
}
