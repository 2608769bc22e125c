/*
 * Maps a drawing position to a child index and refreshes that order.
 */
package viewlayout;

public interface ChildOrderProvider {
    int getZIndexMappedChildIndex(int index);

    void updateDrawingOrder();
}
