package swipe;

/**
 * A screen that can be closed with a swipe from the edge, and says whether that is on.
 */
public interface SwipeBackConfigurable {

    boolean getSwipeBackEnabled();

    void setSwipeBackEnabled(boolean enabled);
}
