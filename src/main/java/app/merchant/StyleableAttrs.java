/*
 * Holds styleable data: a fixed array of three attribute ids with two index constants, plus the
 * KrnMultiTabBehavior array and its indices from the generated R class.
 */
package app.merchant;

public final class StyleableAttrs {
    public static final int indexOne = 1;
    public static final int indexZero = 0;
    public static final int[] attrIndexes = {2130969032, 2130969857, 2130969858};

    /** KrnMultiTabBehavior layout attributes: header stretch limit and custom scroll switch. */
    public static final int[] multiTabBehavior = com.kuaishou.merchantshop.R.styleable.KrnMultiTabBehavior;
    /**
     * Index of each attribute within the multiTabBehavior array.
     */
    public static final int multiTabBehaviorMaxOffset = com.kuaishou.merchantshop.R.styleable.KrnMultiTabBehavior_multiTabMaxOffset;
    public static final int multiTabBehaviorCustomScroll = com.kuaishou.merchantshop.R.styleable.KrnMultiTabBehavior_multiTabCustomScroll;
}
