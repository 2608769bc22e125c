package com.kwai.library.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;

/**
 * Radio button used inside IconifyRadioGroup: a tab-like button (icon and text) whose checked
 * state the group sets directly.
 */
public class IconifyRadioButtonNew extends RadioButton {

    private static final float DEFAULT_MIN_TEXT_SIZE_SP = 10f;

    /** The range the group may shrink the label within so that every tab's text fits; 0 until first read. */
    private float mMinTextSize;
    private float mMaxTextSize;

    public IconifyRadioButtonNew(Context context) {
        super(context);
    }

    public IconifyRadioButtonNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconifyRadioButtonNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Unlike a plain radio button, a checked tab is unchecked again when tapped a second time only by its group. */
    @Override
    public void toggle() {
        if (!isChecked()) {
            super.toggle();
        }
    }

    /** Smallest label size in px; defaults to 10sp. */
    public float getMinTextSize() {
        if (mMinTextSize <= 0) {
            mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_MIN_TEXT_SIZE_SP,
                    getResources().getDisplayMetrics());
        }
        return mMinTextSize;
    }

    public void setMinTextSize(float minTextSize) {
        mMinTextSize = minTextSize;
    }

    /** Largest label size in px; defaults to the size the button was given. */
    public float getMaxTextSize() {
        if (mMaxTextSize <= 0) {
            mMaxTextSize = getTextSize();
        }
        return mMaxTextSize;
    }

    public void setMaxTextSize(float maxTextSize) {
        mMaxTextSize = maxTextSize;
    }
}
