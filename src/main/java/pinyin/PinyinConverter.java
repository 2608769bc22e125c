package pinyin;

import android.content.Context;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import pinyinformat.OutputFormat;

/** Pinyin readings of one Chinese character in a chosen format; null when it has none. */
public final class PinyinConverter {
    private PinyinConverter() {
    }

    public static String[] getFormattedPinyinAlt(Context context, char ch, OutputFormat format)
            throws BadHanyuPinyinOutputFormatCombination {
        return PinyinUtils.getFormattedPinyinAlt(context, ch, format);
    }
}
