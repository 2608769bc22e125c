package app.merchant;

/**
 * attrIndexes holds three attribute IDs, so valid indexes are 0 to 2.
 */
public final class StyleableAttrs {
    public static final int indexOne = 1;
    public static final int indexZero = 0;
    public static final int[] attrIndexes = {2130969032, 2130969857, 2130969858};
}
