/*
 * Shows finished network requests in a RecyclerView, grouped by host. onRequestFinished filters
 * each request and posts it to the main thread. There it is added to the RequestStore and the
 * whole list is refreshed. bindView creates the adapter, which asks the store whether each
 * position is a group header or a request row. Clicking a header toggles that group. Store changes
 * made here run on the main looper.
 */
package netlog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.aegon.AegonRequestFinishedInfo;

import java.util.Locale;

import app.feed.filter.FeedUrlFilter;
import app.res2.R;

public class NetLogView {

    /**
     * Posting through this handler moves store updates onto the main thread, where the
     * RecyclerView also reads the store.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public RequestStore store = new RequestStore();
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public final Context context;

    public NetLogView(Context context) {
        this.context = context;
    }

    /**
     * The adapter is created by bindView, so bindView must have run before any posted update
     * executes. One new entry can create a group and shift later positions, so the whole data set
     * is invalidated.
     */
    private void addAndRefresh(AegonRequestFinishedInfo info) {
        store.add(info);
        adapter.notifyDataSetChanged();
    }
    public void onRequestFinished(AegonRequestFinishedInfo info) {
        // Requests with no URL, or rejected by FeedUrlFilter, are dropped before reaching the main
        // thread.
        if (TextUtils.isEmpty(info.url)) return;
        if (!FeedUrlFilter.isFeedRequest(info.url)) return;

        handler.post(() -> addAndRefresh(info));
    }

    public void bindView(View view) {
        recyclerView = view.findViewById(R.id.feed_netlogview_content);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new LogAdapter();
        recyclerView.setAdapter(adapter);
    }

    public class LogAdapter extends RecyclerView.Adapter<LogItem.LogViewHolder> {

        @NonNull
        @Override
        public LogItem.LogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view type comes from getItemViewType, which reports whether the position is a
            // group start in the store's index.
            if (viewType == LogItem.TYPE_ENTRY) {
                return RequestEntry.createViewHolder(parent);
            } else if (viewType == LogItem.TYPE_GROUP) {
                return HostGroup.createViewHolder(parent);
            }
            throw new IllegalStateException(String.format(Locale.US, "viewType not defined :%d", viewType));
        }

        private void toggleGroup(LogItem item) {
            // Only reached from header rows, so the cast holds.
            HostGroup hostGroup = (HostGroup) item;
            hostGroup.toggleExpanded();
            // Toggling changes the group's row count, so totalCount and the group start positions
            // must be recomputed before the adapter asks for them again.
            store.rebuildIndex();
            adapter.notifyDataSetChanged();
        }

        private void onGroupClick(LogItem item, View v) {
            // The toggle runs in a later main-thread message rather than inside the click
            // callback.
            handler.post(() -> toggleGroup(item));
        }
        @Override
        public void onBindViewHolder(@NonNull LogItem.LogViewHolder holder, int position) {
            LogItem item = store.getItem(position);
            item.bindViewHolder(context, holder);
            if (item.getViewType() == LogItem.TYPE_GROUP) {
                // Only headers get a listener; request rows are bound without one.
                holder.bindClickListener(v -> onGroupClick(item, v));
            }
        }

        @Override
        public int getItemCount() {
            return store.getCount();
        }

        @Override
        public int getItemViewType(int position) {
            return store.getViewType(position);
        }
    }
}
