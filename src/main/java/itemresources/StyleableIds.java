/*
 * Pairs two attribute-id arrays with index constants: attrIndexB through attrIndexG address
 * positions 0 to 5 of styleableAttrs, and attrIndexI addresses position 0 of styleableAttrsExtra.
 */
package itemresources;

/**
 * Styleable attribute arrays and their indices.
 */
public final class StyleableIds {

    // Indices into styleableAttrs
    public static final int attrIndexB = 0;

    public static final int attrIndexC = 1;

    public static final int attrIndexD = 2;

    public static final int attrIndexE = 3;

    public static final int attrIndexF = 4;

    public static final int attrIndexG = 5;

    // Index into styleableAttrsExtra
    public static final int attrIndexI = 0;

    /**
     * Each index constant above must match its position here, so reordering entries changes which
     * attribute an index reads.
     */
    public static final int[] styleableAttrs = new int[]{2130970301, 2130970302, 2130970303, 2130970304, 2130970305, 2130970306};

    public static final int[] styleableAttrsExtra = new int[]{2130970300};

}
