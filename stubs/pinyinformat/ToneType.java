// Stand-in for the pinyin library's format options: how tones are written.
package pinyinformat;

public enum ToneType {
    /** A digit 1-5 after the syllable, e.g. "lv3". */
    WITH_TONE_NUMBER,
    /** No tone, e.g. "lv". */
    WITHOUT_TONE,
    /** A mark over the vowel, e.g. "lǚ". */
    WITH_TONE_MARK
}
