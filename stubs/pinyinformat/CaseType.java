// Stand-in for the pinyin library's format options: letter case of the output.
package pinyinformat;

public enum CaseType {
    UPPERCASE,
    LOWERCASE
}
