/*
 * Looks up a character's raw pinyin through the shared PinyinDb and formats each reading with
 * PinyinFormatter according to a PinyinFormat.
 */
package pinyin;

import android.content.Context;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import pinyinformat.PinyinFormat;

public class PinyinUtils {
    public static String[] toFormattedPinyin(Context context, char CC, PinyinFormat info) throws BadHanyuPinyinOutputFormatCombination {
        String[] pinyins = getRawPinyin(context, CC);
        if (pinyins != null) {
            for (int i = 0; i < pinyins.length; i++) {
                // Formats in place, so the returned array is the same array that getRawPinyin
                // gave.
                pinyins[i] = PinyinFormatter.formatPinyin(
                        pinyins[i], info);
            }
            return pinyins;
        }
        return null;
    }

    public static String[] getRawPinyin(Context context, char CC) {
        return PinyinDb.getInstance().getPinyinArray(context, CC);
    }

    /**
     * Delegates to toFormattedPinyin with the same arguments.
     */
    public static String[] getFormattedPinyinAlt(Context context, char ch, PinyinFormat info) throws BadHanyuPinyinOutputFormatCombination {
        return toFormattedPinyin(context, ch, info);
    }
}
