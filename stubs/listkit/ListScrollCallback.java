// Stand-in for the sync-render list's scroll callback: told the scroll offset.
package listkit;

public interface ListScrollCallback {
    void onScroll(int offsetX, int offsetY);
}
