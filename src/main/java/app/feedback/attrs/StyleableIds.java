/*
 * Groups three attribute-ID arrays with index constants whose ranges match the array lengths: 0–2
 * for attrsGroupA's three entries, styleIndex0–7 for attrsGroupB's eight, and modeIndex0–6 for
 * attrsGroupC's seven.
 */
package app.feedback.attrs;

/**
 * R.styleable
 */
public final class StyleableIds {
    public static final int[] attrsGroupA;
    public static final int[] attrsGroupB;
    public static final int[] attrsGroupC;

    public static final int startIndex = 0;
    public static final int centerIndex = 1;
    public static final int endIndex = 2;

    public static final int styleIndex0 = 0;
    public static final int styleIndex1 = 1;
    public static final int styleIndex2 = 2;
    public static final int styleIndex3 = 3;
    public static final int styleIndex4 = 4;
    public static final int styleIndex5 = 5;
    public static final int styleIndex6 = 6;
    public static final int styleIndex7 = 7;

    public static final int modeIndex0 = 0;
    public static final int modeIndex1 = 1;
    public static final int modeIndex2 = 2;
    public static final int modeIndex3 = 3;
    public static final int modeIndex4 = 4;
    public static final int modeIndex5 = 5;
    public static final int modeIndex6 = 6;

    static {
        attrsGroupA = new int[]{2130969068, 2130969072, 2130969073};
        attrsGroupB = new int[]{2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969080, 2130969081, 2130969082};
        attrsGroupC = new int[]{2130969066, 2130969067, 2130969069, 2130969070, 2130969071, 2130969079, 2130969083};
    }

}
