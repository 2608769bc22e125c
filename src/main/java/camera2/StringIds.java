/*
 * Holds four fixed int constants, FIRST through FOURTH, with values in ascending order.
 */
package camera2;

public final class StringIds {
    public static final int FIRST = 2131104765;
    public static final int SECOND = 2131104766;
    public static final int THIRD = 2131104770;
    public static final int FOURTH = 2131105103;

}
