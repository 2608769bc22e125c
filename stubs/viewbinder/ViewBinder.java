// View-binder contract of the album UI framework (outside code): creates a page part's view and binds list items to it.
package viewbinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;

import java.util.List;

/**
 * Builds the view of one page part or list item and binds data to it. Only view creation and
 * binding must be written; the other hooks do nothing unless overridden.
 */
public interface ViewBinder {
    View getBindView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void bindView(View rootView);

    default void setViewHolder(RecyclerView.ViewHolder viewHolder) {
    }

    default <T, VH extends RecyclerView.ViewHolder> void onBindViewHolder(BaseListAdapter<T, VH> adapter,
            int position, List<Object> payloads, ViewModel viewModel) {
    }

    /** True when the binder handled a user event itself. */
    default boolean onInterceptUserEvent(ViewModel model) {
        return false;
    }

    default void onDestroy() {
    }

    /** The default behaviour of the binder hooks, for interfaces that extend this one. */
    final class ViewBinderDefaults {
        private ViewBinderDefaults() {}

        /** Binding with payloads binds the item again at {@code position}. */
        public static <T, VH extends RecyclerView.ViewHolder> void onBindWithPayloads(ViewBinder binder,
                BaseListAdapter<T, VH> adapter, int position, List<Object> payloads, ViewModel model) {
            binder.onBindViewHolder(adapter, position, payloads, model);
        }

        /** A new holder is handed to its binder. */
        public static void onViewHolderCreated(ViewBinder binder, RecyclerView.ViewHolder holder) {
            binder.setViewHolder(holder);
        }
    }
}
