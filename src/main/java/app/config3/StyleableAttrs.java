/*
 * Pairs each attribute id array with the positions used to read values back from the TypedArray
 * that obtainStyledAttributes returns for that array. The index constants are positions, not
 * attribute ids, so each one only works with the array it belongs to.
 */
package app.config3;

// Attribute id arrays and index constants into them.
public final class StyleableAttrs {

    /**
     * groupCIndex0 to groupCIndex2 address groupCAttrIds; index 2 reads the entry for 2130969029.
     */
    public static final int groupCIndex0 = 0;
    public static final int groupCIndex1 = 1;
    public static final int groupCIndex2 = 2;

    /**
     * groupFIndex0 to groupFIndex2 address groupFAttrIds in the same way.
     */
    public static final int groupFIndex0 = 0;
    public static final int groupFIndex1 = 1;
    public static final int groupFIndex2 = 2;

    public static final int[] singleAttrIds = {
            2130970180,
    };

    public static final int[] groupCAttrIds = {
            2130969020,
            2130969022,
            2130969029,
    };

    public static final int[] groupFAttrIds = {
            2130970037,
            2130970038,
            2130970039,
    };

    /** MessageEmptyView's attributes: the empty-state image and text. */
    public static final int[] MESSAGE_EMPTY_VIEW = com.kuaishou.merchantshop.R.styleable.MessageEmptyView;
    public static final int MESSAGE_EMPTY_VIEW_IMAGE = com.kuaishou.merchantshop.R.styleable.MessageEmptyView_emptyImage;
    public static final int MESSAGE_EMPTY_VIEW_TEXT = com.kuaishou.merchantshop.R.styleable.MessageEmptyView_emptyText;
}
