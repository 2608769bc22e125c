/*
 * Re-exports the app's styleable arrays and attribute indices for three custom input widgets under
 * local names. View code passes an array to obtainStyledAttributes and reads each attribute from
 * the returned TypedArray by the matching index.
 */
package app.res.misc;

import com.kuaishou.merchantshop.R;

/** Styleable attribute arrays and indices of the edit-text widgets (stroke edit layout, safe edit text, verification code view). */
public final class Styleable {
    /**
     * Each index below is a position in the array of its own group, not an attribute id. It reads
     * the right value only from a TypedArray obtained with that array. The local names drop the
     * strokeEdit prefix of the attribute names.
     */
    public static final int[] StrokeEditLayout = R.styleable.StrokeEditLayout;
    public static final int StrokeEditLayout_hint = R.styleable.StrokeEditLayout_strokeEditHint;
    public static final int StrokeEditLayout_strokeSize = R.styleable.StrokeEditLayout_strokeEditSize;
    public static final int StrokeEditLayout_strokeColor = R.styleable.StrokeEditLayout_strokeEditColor;
    public static final int StrokeEditLayout_textColor = R.styleable.StrokeEditLayout_strokeEditTextColor;
    public static final int StrokeEditLayout_textSize = R.styleable.StrokeEditLayout_strokeEditTextSize;

    public static final int[] safeEditText = R.styleable.SafeEditText;
    public static final int safeEditTextAllowAutoAdjustHintSize = R.styleable.SafeEditText_allowAutoAdjustHintSize;

    /**
     * The seven verificationCode indices belong to this array alone and cannot be used with the
     * other two groups.
     */
    public static final int[] verificationCodeView = R.styleable.VerificationCodeView;
    public static final int verificationCodeBoxCount = R.styleable.VerificationCodeView_vcBoxCount;
    public static final int verificationCodeInputType = R.styleable.VerificationCodeView_vcInputType;
    public static final int verificationCodeBoxWidth = R.styleable.VerificationCodeView_vcBoxWidth;
    public static final int verificationCodeTextColor = R.styleable.VerificationCodeView_vcTextColor;
    public static final int verificationCodeTextSize = R.styleable.VerificationCodeView_vcTextSize;
    public static final int verificationCodeCursorDrawable = R.styleable.VerificationCodeView_vcCursorDrawable;
    public static final int verificationCodeBoxBackground = R.styleable.VerificationCodeView_vcBoxBackground;

    private Styleable() {
    }
}
