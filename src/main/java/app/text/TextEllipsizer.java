/*
 * Shortens a string to fit a pixel width by removing characters from the middle and joining the
 * two halves with "...".
 */
package app.text;

import android.graphics.Paint;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

public class TextEllipsizer {

    public static String ellipsize(String str, Paint textPaint, float maxWidth) {
        if (PatchProxy.isSupport(TextEllipsizer.class)) {
            Object result = PatchProxy.applyThreeRefs(str, textPaint, Float.valueOf(maxWidth), null, TextEllipsizer.class, "1");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        if (TextUtils.isEmpty((CharSequence) str)) {
            return "";
        }
        // Single characters, a null paint or a non-positive width give the input back unchanged.
        if (str.length() <= 1 || textPaint == null || maxWidth <= 0.0f) {
            return str;
        }

        // Trim characters around the middle until the text fits, keeping both ends visible
        float width = textPaint.measureText(str);
        // With "abcdef", left starts as "abc" and right as "def".
        String leftStr = str.substring(0, str.length() / 2);
        String rightStr = str.substring(str.length() / 2);
        // The loop trims the longer half and trims right when the halves are equal length. For
        // "abcdef" this gives "abc...ef", then "ab...ef", then "ab...f". It stops once the text
        // fits or one half is empty, so very narrow widths can still return text wider than
        // maxWidth.
        while (width > maxWidth && !TextUtils.isEmpty((CharSequence) leftStr) && !TextUtils.isEmpty((CharSequence) rightStr)) {
            if (leftStr.length() > rightStr.length()) {
                leftStr = leftStr.substring(0, leftStr.length() - 1);
            } else {
                rightStr = rightStr.substring(1);
            }
            str = leftStr + "..." + rightStr;
            width = textPaint.measureText(str);
        }
        return str;
    }
}
