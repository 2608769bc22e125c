/*
 * Text helpers: one method loads a bundled font by file name through FontLoader, and another cuts
 * a string to a char budget and ends it with "...". A callback interface is also declared for
 * callers that measure text width.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import app.common.FontLoader;

public class TextHelper {

    public static Typeface loadAlteDinTypeface(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, TextHelper.class, "3");
        if (result != PatchProxyResult.class) {
            return (Typeface) result;
        }

        return FontLoader.load("alte-din.ttf", context);
    }

    /**
     * 根据字符长度截取文本, 超过部分用"..."替代.
     *
     * @param text              需要截取的文本
     * @param maxVisibleLength  预期显示的最大字符长度, 连续字母也会被算入长度, 而不是大致算成一个汉字, 由此可能出现真正截取的字符少于预设值的情况
     * @return 截取后的文本, 文本为空时返回空字符串
     */
    @NonNull
    public static String ellipsize(String text, int maxVisibleLength) {
        if (PatchProxy.isSupport(TextHelper.class)) {
            Object result = PatchProxy.applyTwoRefs(text, maxVisibleLength, null, TextHelper.class, "2");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        if (TextUtils.k(text)) {
            return "";
        }
        // Each char counts as one unit, so a surrogate pair costs two. sb keeps only the first
        // maxVisibleLength chars, while the loop still counts the full length.
        float currentLength = 0.0F;
        char[] chars = text.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (char aChar : chars) {
            currentLength += 1.0F;
            if (currentLength <= maxVisibleLength) {
                sb.append(aChar);
            }
        }
        // Text that fits the budget is returned unchanged as the same instance.
        if (currentLength <= maxVisibleLength) {
            return text;
        }
        // Over budget, the last kept char is dropped before "..." is added: "abcdef" with 4 keeps
        // "abcd", trims to "abc", and returns "abc...".
        sb.delete(sb.length() - 1, sb.length());
        // A high surrogate left at the end is removed so the ellipsis never follows half of a
        // surrogate pair.
        if (sb.length() > 0 && Character.isHighSurrogate(sb.charAt(sb.length() - 1))) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("...");
        return sb.toString();
    }

    /**
     *  文本宽度测量回调
     */
    public interface WidthMeasurer {

        /**
         * 测量指定文本的宽度
         *
         * @param text 测量的文本
         *
         * @return 返回指定文本的宽度
         */
        float measureWidth(@NonNull String text);
    }
}
