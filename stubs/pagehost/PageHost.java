// Stand-in for the swipe-back host of a page: lets a page turn the host's swipe-back on or off.
package pagehost;

public interface PageHost {
    void setSwipeBackEnabled(boolean enabled);

    boolean getSwipeBackEnabled();
}
