/*
 * Re-exports the attribute indices of the SelectorColor styleable as constants in this package;
 * each value is the position of one attribute in that styleable's array, for use with a TypedArray
 * obtained for it.
 */
package ui.selector;

import com.kuaishou.merchantshop.R;

/**
 * Indices of the state colors in a selector's color attributes: one color for each view state
 * and one for its absence.
 */
public final class AttrIds {
    /**
     * The constants come in nine pairs, each a state's colour followed by its opposite: checkable,
     * checked, enabled, selected, pressed, focused, activated, active and expanded.
     */
    public static final int checkableColor = R.styleable.SelectorColor_checkableColor;
    public static final int uncheckableColor = R.styleable.SelectorColor_uncheckableColor;
    public static final int checkedColor = R.styleable.SelectorColor_checkedColor;
    public static final int uncheckedColor = R.styleable.SelectorColor_uncheckedColor;
    public static final int enabledColor = R.styleable.SelectorColor_enabledColor;
    public static final int disabledColor = R.styleable.SelectorColor_disabledColor;
    public static final int selectedColor = R.styleable.SelectorColor_selectedColor;
    public static final int unselectedColor = R.styleable.SelectorColor_unselectedColor;
    public static final int pressedColor = R.styleable.SelectorColor_pressedColor;
    public static final int unpressedColor = R.styleable.SelectorColor_unpressedColor;
    public static final int focusedColor = R.styleable.SelectorColor_focusedColor;
    public static final int unfocusedColor = R.styleable.SelectorColor_unfocusedColor;
    public static final int activatedColor = R.styleable.SelectorColor_activatedColor;
    public static final int unactivatedColor = R.styleable.SelectorColor_unactivatedColor;
    public static final int activeColor = R.styleable.SelectorColor_activeColor;
    public static final int inactiveColor = R.styleable.SelectorColor_inactiveColor;
    public static final int expandedColor = R.styleable.SelectorColor_expandedColor;
    public static final int collapsedColor = R.styleable.SelectorColor_collapsedColor;

    /**
     * The class only carries constants, and the private constructor keeps it from being
     * instantiated.
     */
    private AttrIds() {
    }
}
