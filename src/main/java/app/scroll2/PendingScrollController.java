/*
 * Controls scrolling: a pending offset or centering, a duration, and jumping to a position with an
 * offset.
 */
package app.scroll2;

public interface PendingScrollController {

    void setPendingItemToCenter();

    void setPendingOffset(int offset);

    void setDuration(int ms);

    void scrollToPositionWithOffset(int position, int offset);
}
