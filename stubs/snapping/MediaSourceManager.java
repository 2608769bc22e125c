// Dynamic-UI engine's snap-helper contract (outside code): what a list component asks of the snap helper it attaches to its RecyclerView.
package snapping;

/** A snap helper of a dynamic-UI list: where it aligns items and whom it tells the snapped position. */
public interface MediaSourceManager {

    /** Hears the adapter position an item snapped to after a user drag. */
    interface OnSnapListener {
        void onSnap(int position);
    }

    /** Moves the point items align to by this many pixels. */
    void setExtraOffset(float extraOffset);

    void setOnSnapListener(OnSnapListener listener);

    /** The share of an item's size past which the next item in the scroll direction is taken. */
    void setSnapFraction(float fraction);

    /** Detaches the helper; no snap is reported afterwards. */
    void onDestroy();
}
