package app.common;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class TextHighlighter {

    /**
     * 高亮文字中某一部分
     * @param maxWidth  ellipsize 最大宽度
     * @param size      一个文字的大小，以保证字体大小一致
     * @param str       源文字
     * @param keyword   需要高亮的内容
     * @param color     对应的高亮色
     * */
    public static SpannableString highlightKeyword(int maxWidth, float size, String str, String keyword, int color) {
        if (PatchProxy.isSupport(TextHighlighter.class)) {
            Object result = PatchProxy.apply(new Object[]{maxWidth, size, str, keyword, color}, null, TextHighlighter.class, "1");
            if (result != PatchProxyResult.class) {
                return (SpannableString) result;
            }
        }

        // If either str or keyword is null or empty, the result is an empty string, even when str
        // has text.
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(keyword)) {
            if (str.contains(keyword)) {
                int sublen = keyword.length();
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                int index = str.indexOf(keyword, 0);
                // Only the first occurrence is highlighted. Its index is searched again after
                // ellipsizing, because the cut shifts the text.
                String eliminated = ellipsizeLeft(maxWidth, size, index, index + sublen, str);
                index = eliminated.indexOf(keyword, 0);
                SpannableString spannable = new SpannableString(eliminated);
                spannable.setSpan(span, index > 0 ? index : 0, index + sublen >= eliminated.length() ? eliminated.length() : index + sublen, 17);
                return spannable;
            } else {
                return new SpannableString(str);
            }
        } else {
            return new SpannableString("");
        }
    }

    /**
     * 如果超出最大宽度，返回一个将起始部分截断，在左边增加...的处理
     *
     * @param maxWidth   ellipsize 最大宽度
     * @param size      一个文字的大小，以保证字体大小一致
     * @param start     关键词起始索引
     * @param end       关键词结束索引
     *
     */
    public static String ellipsizeLeft(int maxWidth, float size, int start, int end, String str) {
        if (PatchProxy.isSupport(TextHighlighter.class)) {
            Object result = PatchProxy.apply(new Object[]{maxWidth, size, start, end, str}, null, TextHighlighter.class, "2");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }

        // Character budget assuming every character is size wide. E.g. maxWidth 300, size 15 gives
        // 20 chars, so a 4-char keyword gets padding 8.
        int maxFieldLen = (int)((float)maxWidth / size);
        int tailLen = str.length();
        int keywordLen = end - start;
        int paddingLen = (maxFieldLen - keywordLen) / 2;
        // No cut when the keyword starts within padding of the beginning or the whole text fits
        // the budget. In the example, a keyword at 30 in a 50-char string cuts from index 23.
        if (start - paddingLen <= 0 || tailLen <= maxFieldLen) {
            return str;
        } else {
            int startIndex;
            if (tailLen - end > paddingLen) {
                startIndex = start - paddingLen + 1;
            } else {
                startIndex = tailLen - maxFieldLen + 1;
            }

            return "..." + str.substring(startIndex);
        }
    }
}
