/*
 * Re-exports the picker text-style styleable array and its attribute indices under local names.
 * View code passes the array to obtainStyledAttributes and reads title, wheel text, divider and
 * background values by these indices.
 */
package app.res.values;

import com.kuaishou.merchantshop.R;

/** Style attributes of a wheel picker: title, wheel texts, divider and background. */
public final class FrameStore {
    /**
     * Each *Attr constant is an index into this array, not an attribute id. It only works with a
     * TypedArray obtained from it.
     */
    public static final int[] styleable = R.styleable.PickerTextStyle;
    public static final int titleColorAttr = R.styleable.PickerTextStyle_pickerTitleColor;
    public static final int startGravityAttr = R.styleable.PickerTextStyle_pickerStartGravity;
    public static final int outerTextColorAttr = R.styleable.PickerTextStyle_pickerOuterTextColor;
    public static final int titleTextSizeAttr = R.styleable.PickerTextStyle_pickerTitleTextSize;
    public static final int centerTextColorAttr = R.styleable.PickerTextStyle_pickerCenterTextColor;
    public static final int itemTextSizeAttr = R.styleable.PickerTextStyle_pickerItemTextSize;
    public static final int dividerColorAttr = R.styleable.PickerTextStyle_pickerDividerColor;
    public static final int backgroundAttr = R.styleable.PickerTextStyle_pickerBackground;

    private FrameStore() {
    }
}
