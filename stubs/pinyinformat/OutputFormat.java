// Stand-in for the pinyin library's output format under its other name; the same options as PinyinFormat.
package pinyinformat;

public class OutputFormat extends PinyinFormat {
}
