// Shared view pool of a recycler list (outside code, a RecyclerView pool the app's lists create): keeps recycled item views per view type for reuse.
package androidx.recyclerview.widget;

/** A plain {@link RecyclerView.RecycledViewPool}; callers set the per-type limits. */
public class CustomRecyclerViewPool extends RecyclerView.RecycledViewPool {
}
