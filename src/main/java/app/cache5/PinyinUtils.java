/*
 * Converts text to pinyin one char at a time under a bit set of flags. toPinyin calls
 * toPinyinWithFlags with no flags. For each char that method first checks the static
 * PINYIN_OVERRIDES table and passes non-Chinese chars through. It gets the rest from getPinyin,
 * which fixes a toneless, uppercase, 'v' format and asks getPinyinWithFormat for the converter's
 * first reading. Flags then pick the case, keep a single letter, choose a separator and decide
 * whether pieces are appended or prepended.
 */
package app.cache5;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import common.GlobalConfig;

import pinyin.PinyinConverter;

import pinyinformat.CaseType;
import pinyinformat.OutputFormat;
import pinyinformat.ToneType;
import pinyinformat.VCharType;

import java.util.HashMap;
import java.util.Map;

public class PinyinUtils {
    /**
     * Flags are single bits combined with |; where two conflict, the checks in toPinyinWithFlags
     * decide: capitalize before uppercase, first letter before last letter, and space before dot
     * before dash.
     */
    public static final int FLAG_NONE = 0x00;
    public static final int FLAG_CAPITALIZE = 0x01;
    public static final int FLAG_UPPERCASE = 0x02;
    public static final int FLAG_FIRST_LETTER = 0x04;
    public static final int FLAG_REVERSE = 0x08;
    public static final int FLAG_LAST_LETTER = 0x10;
    public static final int FLAG_LAST_LETTER_REVERSE = 0x20;
    public static final int FLAG_SKIP_NON_CHINESE = 0x40;
    public static final int FLAG_SPACE_SEPARATOR = 0x80;
    public static final int FLAG_DOT_SEPARATOR = 0x100;
    public static final int FLAG_DASH_SEPARATOR = 0x200;

    /**
     * Overrides win over both the Chinese test and the converter, and their values bypass every
     * case and letter flag.
     */
    public static final Map<Character, String> PINYIN_OVERRIDES = new HashMap<>();

    static {
        PINYIN_OVERRIDES.put('哦', "o");
    }

    public static String capitalizeFirst(String origin) {
        Object result = PatchProxy.applyOneRefs(origin, null, PinyinUtils.class, "7");
        if (result != PatchProxyResult.class)  {
            return (String) result;
        }
        // Expects a non-empty string, since substring(0, 1) throws on ""; only the first char
        // changes case. toPinyinWithFlags checks emptiness before calling.
        return origin.substring(0, 1).toUpperCase() + origin.substring(1);
    }

    public static boolean isChineseChar(char c) {
        if (PatchProxy.isSupport(PinyinUtils.class)) {
            Object result = PatchProxy.applyOneRefs(Character.valueOf(c), null, PinyinUtils.class, "5");
            if (result != PatchProxyResult.class)  {
                return ((Boolean) result).booleanValue();
            }
        }
        String str = Character.toString(c);
        String pattern = "[\\u4E00-\\u9FA5]+";
        // Matches exactly one char in U+4E00 to U+9FA5; anything outside, including surrogate
        // halves, is treated as non-Chinese.
        return str.matches(pattern);
    }

    public static String getPinyin(char chineseChar) {
        if (PatchProxy.isSupport(PinyinUtils.class)) {
            Object result = PatchProxy.applyOneRefs(Character.valueOf(chineseChar), null, PinyinUtils.class, "3");
            if (result != PatchProxyResult.class)  {
                return (String) result;
            }
        }
        OutputFormat format = new OutputFormat();
        format.setToneType(ToneType.WITHOUT_TONE);
        format.setCaseType(CaseType.UPPERCASE);
        format.setVCharType(VCharType.WITH_V);
        // Any Throwable from the lookup is swallowed and turns into "".
        try {
            return getPinyinWithFormat(chineseChar, format);
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getPinyinWithFormat(char chineseChar, OutputFormat format) throws Throwable {
        if (PatchProxy.isSupport(PinyinUtils.class)) {
            Object result = PatchProxy.applyTwoRefs(Character.valueOf(chineseChar), format, null, PinyinUtils.class, "4");
            if (result != PatchProxyResult.class)  {
                return (String) result;
            }
        }
        // Only the first reading is used when the converter returns several; a null array gives
        // "", while an empty array throws, which getPinyin maps to "".
        String[] pinyinList = PinyinConverter.getFormattedPinyinAlt(GlobalConfig.context, chineseChar, format);
        return pinyinList != null ? pinyinList[0] : "";
    }

    public static String toPinyin(String chineseStr) {
        Object result = PatchProxy.applyOneRefs(chineseStr, null, PinyinUtils.class, "1");
        if (result != PatchProxyResult.class)  {
            return (String) result;
        }
        return toPinyinWithFlags(chineseStr,FLAG_NONE);
    }

    public static String toPinyinWithFlags(String chineseStr, int flags) {
        if (PatchProxy.isSupport(PinyinUtils.class)) {
            Object result = PatchProxy.applyTwoRefs(chineseStr, Integer.valueOf(flags), null, PinyinUtils.class, "2");
            if (result != PatchProxyResult.class)  {
                return (String) result;
            }
        }

        StringBuilder pinyinStrBuilder = new StringBuilder();
        // A null input yields "".
        if (chineseStr != null) {
            int N = chineseStr.length();
            for (int i = 0; i < N; i++) {
                char curChar = chineseStr.charAt(i);
                String curPinyinStr;
                if (PINYIN_OVERRIDES.containsKey(curChar)) {
                    curPinyinStr = PINYIN_OVERRIDES.get(curChar);
                } else if (!isChineseChar(curChar)) {
                    curPinyinStr = Character.toString(curChar);
                    // Skipped chars become empty pieces but still receive a separator, so with the
                    // space and skip flags "中a文" gets two spaces between the Chinese pieces.
                    if ((flags & FLAG_SKIP_NON_CHINESE) != 0) {
                        curPinyinStr = "";
                    }
                } else {
                    curPinyinStr = getPinyin(curChar);
                    // Capitalize takes precedence over uppercase, and the empty check keeps a
                    // failed lookup away from capitalizeFirst.
                    if ((flags & FLAG_CAPITALIZE) != 0 && !curPinyinStr.isEmpty()) {
                        curPinyinStr = capitalizeFirst(curPinyinStr);
                    } else if ((flags & FLAG_UPPERCASE) != 0) {
                        curPinyinStr = curPinyinStr.toUpperCase();
                    }

                    // FLAG_REVERSE also keeps only the first letter; if both first- and
                    // last-letter flags are set, the first letter wins.
                    if (!curPinyinStr.isEmpty() && ((flags & FLAG_FIRST_LETTER) != 0 || (flags & FLAG_REVERSE) != 0)) {
                        curPinyinStr = curPinyinStr.substring(0, 1);
                    } else if (!curPinyinStr.isEmpty() && ((flags & FLAG_LAST_LETTER) != 0 || (flags & FLAG_LAST_LETTER_REVERSE) != 0)) {
                        curPinyinStr = curPinyinStr.substring(
                                curPinyinStr.length() - 1, curPinyinStr.length());
                    }
                }

                String curSeparator;
                if ((flags & FLAG_SPACE_SEPARATOR) != 0) {
                    curSeparator = " ";
                } else if ((flags & FLAG_DOT_SEPARATOR) != 0) {
                    curSeparator = ".";
                } else if ((flags & FLAG_DASH_SEPARATOR) != 0) {
                    curSeparator = "-";
                } else {
                    curSeparator = "";
                }

                // The last char gets no separator, so separators fall only between pieces.
                if (i >= N - 1) {
                    curSeparator = "";
                }

                // Reverse modes prepend the piece and then its separator, so the separator lands
                // before the piece. For example, "中文" with FLAG_REVERSE | FLAG_SPACE_SEPARATOR
                // builds " Z" and then "W Z", given readings that start with Z and W.
                if ((flags & FLAG_REVERSE) != 0 || (flags & FLAG_LAST_LETTER_REVERSE) != 0) {
                    pinyinStrBuilder.insert(0, curPinyinStr);
                    pinyinStrBuilder.insert(0, curSeparator);
                } else {
                    pinyinStrBuilder.append(curPinyinStr)
                            .append(curSeparator);
                }
            }
        }
        return pinyinStrBuilder.toString();
    }
}
