/*
 * Applies one rich-text segment's style from mRichText onto the TextPaint that Android hands to
 * this span. Values missing on the segment fall back to the owning mTKText: font size, weight,
 * style and typeface. updateDrawState runs every apply step. updateMeasureState runs only the
 * steps that change glyph metrics, so measured width and baseline match what is drawn. Each pass
 * catches and logs any Throwable, so one malformed value never stops the text from rendering.
 */
package com.zalnedex.core.component.text.richtext;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.SuperscriptSpan;

import androidx.annotation.NonNull;

import app.render.NoOpScalerWorker;
import app.render.ScreenInfo;

import com.zalnedex.core.bridge.JSContext;
import com.zalnedex.core.component.text.TKText;
import com.zalnedex.core.component.text.font.FontUtils;

import crash.CrashLogger;
import model.ChatParams;
import log.DebugLog2;

/**
 * 富文本片段，按 mRichText 的样式设置绘制和测量用的 TextPaint。
 */
public class GeneralTextSpan extends SuperscriptSpan {
    // 字体基准大小（dp）
    public final float mStandardFontSizeDP;

    public final ChatParams mRichText;

    public final TKText mTKText;
    /**
     * Parsed textShadow as {dx, dy, radius, color}, filled on first successful parse and reused on
     * later draw passes instead of splitting the string again.
     */
    public float[] mShadowValues;

    public GeneralTextSpan(TKText richTextNativeModule,
                           ChatParams richText,
                           float standardFontSize) {
        this.mTKText = richTextNativeModule;
        this.mRichText = richText;
        this.mStandardFontSizeDP = standardFontSize;
    }

    public final JSContext getJSContext() {
        return mTKText != null ? mTKText.getJSContext() : null;
    }

    public final boolean hasText() {
        return !TextUtils.isEmpty(mRichText.text);
    }

    /**
     * Works in pixels. For "top" and "middle" it measures two copies of tp, one at the base size
     * mStandardFontSizeDP and one at the segment's standardFontSize, so tp's own size is not used.
     * It then moves the baseline up by the difference and records the shift in
     * mRichText.verticalOffset.
     */
    public final void applyBaselineShift(TextPaint tp) {
        // 对齐方式
        if ("top".equals(mRichText.verticalAlign) || "middle".equals(mRichText.verticalAlign)) {
            int shift = 0;
            TextPaint standardFontSizeTextPaint = new TextPaint(tp);
            standardFontSizeTextPaint.setTextSize(ScreenInfo.dpToPx(mStandardFontSizeDP));

            TextPaint targetFontSizeTestPaint = new TextPaint(tp);
            targetFontSizeTestPaint.setTextSize(ScreenInfo.dpToPx(mRichText.standardFontSize));

            if ("middle".equals(mRichText.verticalAlign)) {
                // Half of |ascent + descent| is the distance from baseline to glyph centre. With
                // ascent -30 and descent 8 this is 22 / 2 = 11. If the target gives 7, shift is 4
                // and the baseline rises 4 px.
                int standardMiddle = (int) Math
                        .abs(standardFontSizeTextPaint.ascent()
                                + standardFontSizeTextPaint.descent()) / 2;
                int textSizeMiddle = (int) Math
                        .abs(targetFontSizeTestPaint.ascent() + targetFontSizeTestPaint.descent())
                        / 2;
                shift = standardMiddle - textSizeMiddle;
                tp.baselineShift -= shift;
            } else if ("top".equals(mRichText.verticalAlign)) {
                // 顶部对齐：按两种字号的 ascent 差值上移
                shift = (int) Math
                        .abs(standardFontSizeTextPaint.ascent() - targetFontSizeTestPaint.ascent());
                tp.baselineShift -= shift;
            }
            mRichText.verticalOffset = shift;
        }
        // A segment with no text and a non-zero offsetY gets an extra downward shift of offsetY
        // dp.
        if (!hasText() && mRichText.offsetY != 0) {
            tp.baselineShift += ScreenInfo.dpToPx(mRichText.offsetY);
        }
    }

    public final void applyColors(TextPaint tp) {
        if (mRichText.color != null) {
            tp.setColor(NoOpScalerWorker.parseColor(mRichText.color, getJSContext()));
        }
        if (mRichText.bgColor != null) {
            tp.bgColor = NoOpScalerWorker.parseColor(mRichText.bgColor, getJSContext());
        }
    }

    public final void applyTextDecoration(TextPaint tp) {
        // 装饰线
        if (!TextUtils.isEmpty(mRichText.textDecoration)) {
            // Any other value leaves the paint's underline and strike-through flags as they are.
            switch (mRichText.textDecoration) {
                case "line-through":
                    tp.setUnderlineText(false);
                    tp.setStrikeThruText(true);
                    break;
                case "underline":
                    tp.setUnderlineText(true);
                    tp.setStrikeThruText(false);
                    break;
                case "none":
                    tp.setUnderlineText(false);
                    tp.setStrikeThruText(false);
                    break;
                default:
            }
        }
    }

    public final void applyLetterSpacing(TextPaint tp) {
        // 字间距
        if (mRichText.letterSpacing != 0 && hasText()) {
            if (mRichText.standardFontSize != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // setLetterSpacing takes em units, so the spacing is divided by the segment's
                    // standardFontSize. For example, 2 / 16 gives 0.125 em.
                    tp.setLetterSpacing(mRichText.letterSpacing / mRichText.standardFontSize);
                }
            }
        }
    }

    public final void applyTextShadow(TextPaint tp) {
        // 文字阴影
        if (!TextUtils.isEmpty(mRichText.textShadow)) {
            // 已解析过的阴影参数直接复用
            if (mShadowValues != null && mShadowValues.length == 4) {
                tp.setShadowLayer(mShadowValues[2], mShadowValues[0], mShadowValues[1],
                        (int) mShadowValues[3]);
                return;
            }
            // The value is expected as four space-separated tokens: x offset, y offset, blur
            // radius, colour.
            String[] values = mRichText.textShadow.split(" ");
            if (values.length != 4) {
                CrashLogger.logException(mTKText.getTKJSContext(), new Exception("text shadow is error " + mRichText.textShadow));
            } else {
                float[] sv = new float[4];
                for (int i = 0; i < 3; ++i) {
                    // Tokens containing "px" are taken as raw pixels. Other tokens are treated as
                    // dp and converted. A token that is not numeric throws, and the caller's catch
                    // logs it.
                    if (values[i].toLowerCase().contains("px")) {
                        sv[i] = Float.parseFloat(values[i].replace("px", ""));
                    } else {
                        sv[i] = ScreenInfo.dpToPx(Float.parseFloat(values[i]));
                    }
                }
                // The parsed colour int is kept in the float array and cast back to int when the
                // shadow is applied.
                sv[3] = NoOpScalerWorker.parseColor(values[3], getJSContext());
                mShadowValues = sv;
                tp.setShadowLayer(mShadowValues[2], mShadowValues[0], mShadowValues[1],
                        (int) mShadowValues[3]);
            }
        }
    }

    public final void applyTextSize(TextPaint tp) {
        int fontSize = mRichText.fontSize;
        // A size of zero or less means the segment inherits the parent text's size. If that is
        // also not positive, tp keeps its current size.
        if (fontSize <= 0) {
            // 使用父组件的字体大小
            fontSize = mTKText.getFontSize();
        }
        if (fontSize > 0) {
            // 如果用户改变系统字体大小，那么就要调用scaledDensity
            if (mTKText.adjustFontSizeWithSystemChange) {
                // scaledDensity follows the user's system font scale, while density does not. For
                // example, 14 with a factor of 3 gives 42 px, truncated to an int.
                tp.setTextSize((int) (fontSize * Resources.getSystem().getDisplayMetrics().scaledDensity));
            } else {
                tp.setTextSize((int) (fontSize * Resources.getSystem().getDisplayMetrics().density));
            }
        }
    }

    public final void applyTypeface(TextPaint tp) {
        String fontWeight = mRichText.fontWeight;
        if (TextUtils.isEmpty(fontWeight)) {
            fontWeight = mTKText.getFontWeight();
        }
        String fontStyle = mRichText.fontStyle;
        if (TextUtils.isEmpty(fontStyle)) {
            fontStyle = mTKText.getFontStyle();
        }

        // style and weight are combined through FontUtils into one Typeface style.
        int style = FontUtils.parseFontWeight(fontWeight);
        int weight = FontUtils.parseFontStyle(fontStyle);

        Typeface tf = Typeface.create(mRichText.typeface, FontUtils.getTypefaceStyle(style, weight));
        // The segment's own typeface is used when set. Otherwise the parent text's typeface is
        // used with the same style.
        if (mRichText.typeface == null) {
            tf = Typeface.create(mTKText.getTypeface(), FontUtils.getTypefaceStyle(style, weight));
        }
        tp.setTypeface(tf);

        // When FontUtils reports the typeface cannot render the weight itself, bold is drawn with
        // fake bold. The flag is cleared again when the weight is not bold, because tp may carry
        // it from an earlier span.
        if (FontUtils.shouldHandleFakeBold(style, weight)) {
            if (FontUtils.isBold(fontWeight)) {
                tp.setFakeBoldText(true);
            } else if (tp.isFakeBoldText()) {
                tp.setFakeBoldText(false);
            }
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint tp) {
        try {
            applyBaselineShift(tp);
            applyTextShadow(tp);
            applyColors(tp);
            applyTextSize(tp);
            applyTypeface(tp);
            applyTextDecoration(tp);
            applyLetterSpacing(tp);
        } catch (Throwable e) {
            DebugLog2.logError("Component", "GeneralTextSpan", "updateDrawState exception", e);
        }
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint tp) {
        try {
            applyBaselineShift(tp);
            applyTextSize(tp);
            applyTypeface(tp);
            applyLetterSpacing(tp);
        } catch (Throwable e) {
            DebugLog2.logError("Component", "GeneralTextSpan", "updateMeasureState exception", e);
        }
    }
}
