// Marker of the shared gesture library (outside code): a view whose area swipe gestures may ignore.
package ignore;

/** A view that can switch off the swipe-ignore area it defines. */
public interface IgnoreAreaView {
    /** True while swipes starting on this view are to be ignored. */
    boolean isIgnoreEnabled();
}
