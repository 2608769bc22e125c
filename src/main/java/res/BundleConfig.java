/*
 * Gives the R.styleable entries of ScoreSeekBar, and two picker colours, names of their own.
 */
package res;

import com.kuaishou.merchantshop.R;

/** Resource ids of the score seek bar and the JS picker view. */
public final class BundleConfig {
    /**
     * The attribute array to hand to obtainStyledAttributes; each ScoreSeekBar_* int below is an
     * index into the TypedArray that call returns.
     */
    public static final int[] ScoreSeekBar = R.styleable.ScoreSeekBar;
    /**
     * Field names drop the attribute's "score" prefix: ScoreSeekBar_barSpacing reads the
     * scoreBarSpacing attribute.
     */
    public static final int ScoreSeekBar_barSpacing = R.styleable.ScoreSeekBar_scoreBarSpacing;
    public static final int ScoreSeekBar_inactiveColor = R.styleable.ScoreSeekBar_scoreInactiveColor;
    public static final int ScoreSeekBar_barCount = R.styleable.ScoreSeekBar_scoreBarCount;
    public static final int ScoreSeekBar_scoreBase = R.styleable.ScoreSeekBar_scoreBase;
    public static final int ScoreSeekBar_useGradient = R.styleable.ScoreSeekBar_scoreUseGradient;
    public static final int ScoreSeekBar_textSize = R.styleable.ScoreSeekBar_scoreTextSize;
    public static final int ScoreSeekBar_textColor = R.styleable.ScoreSeekBar_scoreTextColor;
    public static final int ScoreSeekBar_gradientStartColor = R.styleable.ScoreSeekBar_scoreGradientStartColor;
    public static final int ScoreSeekBar_gradientEndColor = R.styleable.ScoreSeekBar_scoreGradientEndColor;
    public static final int ScoreSeekBar_activeColor = R.styleable.ScoreSeekBar_scoreActiveColor;

    /**
     * Colour resource ids, not colour values; they must be resolved through resources first.
     */
    public static final int confirmTextColor = R.color.js_picker_confirm_text;
    public static final int backgroundColor = R.color.js_picker_background;

    private BundleConfig() {
    }
}
