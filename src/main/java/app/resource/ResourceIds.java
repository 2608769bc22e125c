package app.resource;

/**
 * Each *_INDEX constant is a position in resourceIds, so the array order must stay fixed.
 */
public final class ResourceIds {
    public static final int FIRST_INDEX = 0;
    public static final int SECOND_INDEX = 1;
    public static final int THIRD_INDEX = 2;
    public static final int FOURTH_INDEX = 3;
    // Attribute resource ids; the index constants above point into this array.
    public static final int[] resourceIds = new int[]{
            2130968795, 2130968796,
            2130968797, 2130968798
    };
}
