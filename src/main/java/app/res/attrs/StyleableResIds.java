/*
 * Groups two attribute-id arrays with int constants naming positions in them, all fixed at compile
 * time.
 */
package app.res.attrs;

public final class StyleableResIds {

    // constants --------------------------------------------------------------------------------------------------
    public static final int indexZero = 0x00000000;
    public static final int indexOne = 0x00000001;
    public static final int indexTwo = 0x00000002;
    /**
     * Same value as indexTwo, so both names address position 2 of whichever array they index.
     */
    public static final int indexTwoAlias = indexTwo;
    public static final int indexThree = 0x00000003;
    public static final int indexFour = 0x00000004;

    /**
     * Five entries at positions 0 to 4, the same range the five index constants above cover.
     */
    public static final int[] styleableAttrs = {
        0x7f040294,
        0x7f0403ec,
        0x7f040636,
        0x7f040637,
        0x7f040638
    };

    public static final int[] styleableOtherAttrs = {
        0x7f04022a,
        0x7f040538,
        0x7f040539
    };
}
