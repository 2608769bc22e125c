package com.kwai.library.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Radio button used inside IconifyRadioGroup: a tab-like button (icon and text) whose checked
 * state the group sets directly.
 */
public class IconifyRadioButtonNew extends RadioButton {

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
}
