/*
 * Builds styled text in a SpannableStringBuilder. Each append method records the builder's length,
 * appends the text, and attaches size, colour, style or typeface spans over exactly the new range,
 * so repeated calls give adjacent runs styled independently. setClickSpan instead marks an
 * existing range as clickable with no underline. Sizes are in pixels except where a method passes
 * true for the dip flag.
 */
package app.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.text.CustomTypefaceSpan;
import com.kwai.robust.PatchProxy;

public final class SpanUtils {

    /**
     * 为spannableStringBuilder设置无下划线的ClickableSpan.
     */
    public static void setClickSpan(SpannableStringBuilder spannableStringBuilder, int startIndex, int endIndex,
            View.OnClickListener clickListener) {
        // PatchProxy.isSupport is checked before applyVoidFourRefs, and a true result from both
        // skips the whole method.
        if (PatchProxy.isSupport(SpanUtils.class) && PatchProxy.applyVoidFourRefs(spannableStringBuilder, startIndex, endIndex, clickListener, null, SpanUtils.class, "14")) {
            return;
        }
        // A null builder or a reversed range leaves the text untouched instead of reaching
        // setSpan.
        if ((spannableStringBuilder == null) || (startIndex > endIndex)) {
            return;
        }
        // An anonymous span captures clickListener, so whatever listener was passed at this call
        // is the one invoked on every later click.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (PatchProxy.applyVoidOneRefs(widget, this, getClass(), "1")) {
                    return;
                }
                // A null listener is allowed and simply makes the click do nothing.
                if (clickListener != null) {
                    clickListener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                if (PatchProxy.applyVoidOneRefs(ds, this, getClass(), "2")) {
                    return;
                }
                // super.updateDrawState is not called, so the paint keeps its current colour
                // rather than the link colour, and the only change is that the underline is turned
                // off.
                ds.setUnderlineText(false);
            }
        };

        spannableStringBuilder.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void appendColored(SpannableStringBuilder spannableStringBuilder, String text, int color) {
        if (PatchProxy.isSupport(SpanUtils.class) && PatchProxy.applyVoidThreeRefs(spannableStringBuilder, text, color, null, SpanUtils.class, "5")) {
            return;
        }
        // The start is read before appending so the span covers exactly the new text: appending
        // "cd" to "ab" spans [2, 4). With SPAN_EXCLUSIVE_EXCLUSIVE, text appended later does not
        // inherit the colour.
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(text);
        int end = spannableStringBuilder.length();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannableStringBuilder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Appends text in the given colour at a size given in dip. */
    public static void appendColored(SpannableStringBuilder spannableStringBuilder, String text, int sizeDp, int color) {
        // Unlike the patched appenders, this overload has no PatchProxy check and always runs its
        // body.
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(text);
        int end = spannableStringBuilder.length();
        // Passing true as the dip flag makes AbsoluteSizeSpan read sizeDp as density-independent
        // pixels rather than raw pixels.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Appends coloured text sized in pixels; a sizePx of 0 or less falls back to sizeDp in dip. */
    public static void appendColoredSpan(SpannableStringBuilder spannableStringBuilder, String text, int sizeDp, int color, int sizePx) {
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(text);
        int end = spannableStringBuilder.length();
        // A positive sizePx wins and is read as raw pixels; otherwise sizeDp is used in dip. For
        // example, sizePx 28 gives 28px, while sizePx 0 with sizeDp 14 gives 14dp.
        AbsoluteSizeSpan sizeSpan = sizePx > 0 ? new AbsoluteSizeSpan(sizePx, false) : new AbsoluteSizeSpan(sizeDp, true);
        spannableStringBuilder.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void appendSizedColored(SpannableStringBuilder spannableStringBuilder, String text, int size, int color) {
        if (PatchProxy.isSupport(SpanUtils.class) && PatchProxy.applyVoidFourRefs(spannableStringBuilder, text, size, color, null, SpanUtils.class, "6")) {
            return;
        }
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(text);
        int end = spannableStringBuilder.length();
        // The dip flag is false here, so size is taken as raw pixels.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size, false);
        spannableStringBuilder.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannableStringBuilder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void appendStyled(SpannableStringBuilder spannableStringBuilder, String text, int size, int color,
            int styleId) {
        if (PatchProxy.isSupport(SpanUtils.class) && PatchProxy.applyVoid(new Object[]{spannableStringBuilder, text, Integer.valueOf(size), Integer.valueOf(color), Integer.valueOf(styleId)}, null, SpanUtils.class, "9")) {
            return;
        }
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(text);
        int end = spannableStringBuilder.length();
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size, false);
        spannableStringBuilder.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannableStringBuilder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // styleId goes straight to StyleSpan, which expects a Typeface style constant such as
        // Typeface.BOLD.
        StyleSpan styleSpan = new StyleSpan(styleId);
        spannableStringBuilder.setSpan(styleSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void appendTypefaced(SpannableStringBuilder spannableStringBuilder, String text, int size, int color,
            Typeface typeface) {
        if (PatchProxy.isSupport(SpanUtils.class) && PatchProxy.applyVoid(new Object[]{spannableStringBuilder, text, Integer.valueOf(size), Integer.valueOf(color), typeface}, null, SpanUtils.class, "10")) {
            return;
        }
        // The typeface span is built before the text is appended, but it is attached over the same
        // start..end range as the size and colour spans.
        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", typeface);
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(text);
        int end = spannableStringBuilder.length();
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size, false);
        spannableStringBuilder.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(typefaceSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannableStringBuilder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
