/*
 * Holds the resource ids that describe the empty-state view's styleable. There is one array of
 * attribute ids and one index per attribute. The array is the set requested from
 * obtainStyledAttributes, and each index picks that attribute's value out of the TypedArray that
 * comes back.
 */
package emptystate;

import com.kuaishou.merchantshop.R;

/**
 * The attributes a KwaiEmptyStateView widget theme sets, and the index of each in the styled
 * attributes read with them.
 */
public final class FrameStore {
    /**
     * The order of this array fixes what every index below points at. The array and the indices
     * must therefore come from the same generated R class, or a read returns the wrong attribute.
     */
    public static final int[] styleableAttrs = R.styleable.KwaiEmptyStateView;

    public static final int iconDrawableAttr = R.styleable.KwaiEmptyStateView_emptyStateIcon;

    public static final int titleTextAttr = R.styleable.KwaiEmptyStateView_emptyStateTitle;

    public static final int descTextAttr = R.styleable.KwaiEmptyStateView_emptyStateDesc;

    public static final int iconColorAttr = R.styleable.KwaiEmptyStateView_emptyStateIconColor;

    public static final int titleColorAttr = R.styleable.KwaiEmptyStateView_emptyStateTitleColor;

    /**
     * This is a different slot from titleColorAttr, so reading one never yields the value a theme
     * set for the other.
     */
    public static final int titleColorFallbackAttr = R.styleable.KwaiEmptyStateView_emptyStateTitleTextColor;

    public static final int descColorAttr = R.styleable.KwaiEmptyStateView_emptyStateDescColor;

    public static final int buttonColorAttr = R.styleable.KwaiEmptyStateView_emptyStateButtonColor;

    public static final int maxLinesAttr = R.styleable.KwaiEmptyStateView_emptyStateMaxLines;

    public static final int iconSizeAttr = R.styleable.KwaiEmptyStateView_emptyStateIconSize;

    public static final int titleSizeAttr = R.styleable.KwaiEmptyStateView_emptyStateTitleSize;

    public static final int descSizeAttr = R.styleable.KwaiEmptyStateView_emptyStateDescSize;

    public static final int buttonWidthAttr = R.styleable.KwaiEmptyStateView_emptyStateButtonWidth;

    public static final int buttonHeightAttr = R.styleable.KwaiEmptyStateView_emptyStateButtonHeight;

    public static final int marginAttr = R.styleable.KwaiEmptyStateView_emptyStateMargin;

    public static final int paddingAttr = R.styleable.KwaiEmptyStateView_emptyStatePadding;

    public static final int iconMarginAttr = R.styleable.KwaiEmptyStateView_emptyStateIconMargin;

    public static final int descStyleAttr = R.styleable.KwaiEmptyStateView_emptyStateDescStyle;

    public static final int titleStyleAttr = R.styleable.KwaiEmptyStateView_emptyStateTitleStyle;

    public static final int buttonStyleAttr = R.styleable.KwaiEmptyStateView_emptyStateButtonStyle;

    public static final int iconStyleAttr = R.styleable.KwaiEmptyStateView_emptyStateIconStyle;

    /**
     * The constructor is private, so the class only serves its constants and is never
     * instantiated.
     */
    private FrameStore() {
    }
}
