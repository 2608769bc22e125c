/*
 * Turns a raw syllable into the requested form in a fixed order: lowercase, then the tone, then
 * the ü spelling, then the case. Without tone the digits are dropped. With tone marks, markTone
 * places the mark and writes ü. Otherwise the digit stays. Tone marks combined with a v or u:
 * spelling are rejected up front, since marked output always uses ü.
 */
package pinyin;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Locale;

import pinyinformat.CaseType;
import pinyinformat.PinyinFormat;
import pinyinformat.ToneType;
import pinyinformat.VCharType;

/**
 * Formats one raw pinyin syllable of the pinyin table (like "lu:3": ü written "u:", the tone as
 * a trailing digit) as the format asks.
 */
public final class PinyinFormatter {
    private static final String VOWELS = "aeiouv";
    /**
     * One row for each letter of VOWELS and one column for each of tones 1 to 5; the fifth column,
     * the neutral tone, keeps the bare vowel.
     */
    private static final String[] MARKED = {"āáǎàa", "ēéěèe", "īíǐìi", "ōóǒòo", "ūúǔùu", "ǖǘǚǜü"};

    private PinyinFormatter() {
    }

    public static String formatPinyin(String raw, PinyinFormat format) throws BadHanyuPinyinOutputFormatCombination {
        if (raw == null) {
            return null;
        }
        ToneType tone = format.getToneType();
        VCharType vChar = format.getVCharType();
        if (tone == ToneType.WITH_TONE_MARK && (vChar == VCharType.WITH_V || vChar == VCharType.WITH_U_AND_COLON)) {
            throw new BadHanyuPinyinOutputFormatCombination("tone marks need ü written as a unicode character");
        }
        String result = raw.toLowerCase(Locale.US);
        if (tone == ToneType.WITHOUT_TONE) {
            // Strips every digit from 1 to 5, so "lu:3" becomes "lu:" before the ü step below.
            result = result.replaceAll("[1-5]", "");
        } else if (tone == ToneType.WITH_TONE_MARK) {
            // u: becomes v first, so markTone sees one vowel letter it can find in VOWELS.
            result = markTone(result.replace("u:", "v"));
        }
        if (vChar == VCharType.WITH_V) {
            result = result.replace("u:", "v");
        } else if (vChar == VCharType.WITH_U_UNICODE) {
            result = result.replace("u:", "ü");
        }
        if (format.getCaseType() == CaseType.UPPERCASE) {
            result = result.toUpperCase(Locale.US);
        }
        return result;
    }

    /** "lv3" -> "lǚ": the tone goes on a or e, on the o of "ou", else on the last vowel. */
    private static String markTone(String syllable) {
        if (syllable.isEmpty()) {
            return syllable;
        }
        char last = syllable.charAt(syllable.length() - 1);
        // With no trailing tone digit there is nothing to mark, and only v is respelled as ü.
        if (last < '1' || last > '5') {
            return syllable.replace('v', 'ü');
        }
        int tone = last - '1';
        String body = syllable.substring(0, syllable.length() - 1);
        // For example, "hao3" gives tone 2 and body "hao"; a is found at index 1, and
        // MARKED[0].charAt(2) turns it into "hǎo".
        int index = body.indexOf('a');
        if (index < 0) {
            index = body.indexOf('e');
        }
        if (index < 0) {
            // indexOf("ou") returns the position of the o, which is the letter that gets the mark.
            index = body.indexOf("ou");
        }
        if (index < 0) {
            for (int i = body.length() - 1; i >= 0; i--) {
                if (VOWELS.indexOf(body.charAt(i)) >= 0) {
                    index = i;
                    break;
                }
            }
        }
        // A body with no vowel, such as "m" from "m2", comes back with just its digit dropped.
        if (index < 0) {
            return body.replace('v', 'ü');
        }
        char vowel = body.charAt(index);
        char marked = MARKED[VOWELS.indexOf(vowel)].charAt(tone);
        return (body.substring(0, index) + marked + body.substring(index + 1)).replace('v', 'ü');
    }
}
