/*
 * Appends text to a SpannableStringBuilder and sets a font size on the appended range alone.
 */
package app.common;

import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import com.kwai.robust.PatchProxy;

public final class SpannableBuilderUtils {
    public static void appendSizedText(SpannableStringBuilder builder, String text, int dpSize) {
        if (PatchProxy.isSupport(SpannableBuilderUtils.class)
                && PatchProxy.applyVoidThreeRefs(builder, text, dpSize, null, SpannableBuilderUtils.class, "4")) {
            return;
        }
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        // The false flag makes AbsoluteSizeSpan treat dpSize as pixels. For example, appending
        // "cd" to "ab" puts the span at 2..4.
        builder.setSpan(new AbsoluteSizeSpan(dpSize, false), start, end, 33);
    }
}
