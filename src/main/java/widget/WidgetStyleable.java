/*
 * Gathers the R.styleable arrays and attribute indices that three custom widgets read from XML;
 * each int constant is an index into the array declared just above it and is used on a TypedArray.
 */
package widget;

import com.kuaishou.merchantshop.R;

/** Styleable attribute arrays and indices of the older widgets (deep-level radio group, indicator seek bar, stroke text). */
public final class WidgetStyleable {
    public static final int[] DEEP_LEVEL_RADIO_GROUP = R.styleable.DeepLevelRadioGroup;
    public static final int DEEP_LEVEL_RADIO_GROUP_IDS = R.styleable.DeepLevelRadioGroup_deepLevelRadioIds;

    public static final int[] INDICATOR_SEEK_BAR = R.styleable.IndicatorSeekBar;
    public static final int INDICATOR_SEEK_BAR_INDICATOR = R.styleable.IndicatorSeekBar_seekBarIndicator;

    /**
     * The four stroke text indices all point into STROKE_TEXT_VIEW, so they are only valid on a
     * TypedArray obtained with that array, not with the other two.
     */
    public static final int[] STROKE_TEXT_VIEW = R.styleable.StrokeTextView;
    public static final int STROKE_TEXT_VIEW_STROKE_ENABLED = R.styleable.StrokeTextView_strokeTextEnabled;
    public static final int STROKE_TEXT_VIEW_STROKE_COLOR = R.styleable.StrokeTextView_strokeTextColor;
    public static final int STROKE_TEXT_VIEW_FILL_COLOR = R.styleable.StrokeTextView_strokeTextFillColor;
    public static final int STROKE_TEXT_VIEW_STROKE_WIDTH = R.styleable.StrokeTextView_strokeTextWidth;

    private WidgetStyleable() {
    }
}
