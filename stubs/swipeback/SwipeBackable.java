// Stand-in for the swipe-back contract of an activity: whether swiping from the edge closes it.
package swipeback;

public interface SwipeBackable {
    boolean getSwipeBackEnabled();

    void setSwipeBackEnabled(boolean enabled);
}
