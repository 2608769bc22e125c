/*
 * Holds a single fixed integer identifier as a public constant.
 */
package itemresources;

public final class ItemResIds {

    public static final int itemDimenRes = 2131166907;

}
