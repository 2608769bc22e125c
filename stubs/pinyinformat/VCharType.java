// Stand-in for the pinyin library's format options: how the letter ü is written.
package pinyinformat;

public enum VCharType {
    /** "u:" */
    WITH_U_AND_COLON,
    /** "v" */
    WITH_V,
    /** "ü" */
    WITH_U_UNICODE
}
