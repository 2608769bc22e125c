/*
 * Collects the requests made to one host, keeps per-protocol tallies and the latest QUIC
 * statistics, and renders itself as a header row in the log list. RequestStore passes each new
 * RequestEntry to addEntry, which trims the oldest entries, rebuilds the summary text and updates
 * quicStats. The expanded flag decides how many rows the group exposes. getItemCount and getItem
 * give the entry rows that follow the header, newest first. toggleExpanded flips the flag, after
 * which the store's index has to be rebuilt.
 */
package netlog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import app.res2.R;

public class HostGroup extends LogItem {

    public static final int MAX_ENTRIES = 100;
    public final String host;
    public boolean expanded;
    public String summary;
    public int count;
    /**
     * Keyed by protocol type (FAIL, HTTP or QUIC). The first value counts all entries of that type
     * and the second counts those whose socket was not reused. The TreeMap keeps keys sorted, so
     * the summary lists protocols alphabetically.
     */
    public Map<String, Pair<Integer, Integer>> countsByProtocol;
    public String quicStats;

    /**
     * Held oldest first; getItem reads it backwards.
     */
    public List<RequestEntry> entries = new LinkedList<>();

    public HostGroup(String host) {
        // New groups start with expanded set to true, so they contribute only their header row
        // until toggled.
        this(host, true);
    }

    public HostGroup(String host, boolean expanded) {
        countsByProtocol = new TreeMap<>();
        this.host = host;
        this.expanded = expanded;
    }

    public static LogViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.feed_net_logs_footer, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public int getViewType() {
        return LogItem.TYPE_GROUP;
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder vh) {
        if (!(vh instanceof GroupViewHolder)) {
            throw new IllegalArgumentException(String.format(Locale.US, "holder(%s) type invalid", vh.getClass()));
        }
        GroupViewHolder holder = (GroupViewHolder) vh;

        // The title shows the host plus one of two hint strings chosen by expanded; the divider is
        // visible only while expanded is true.
        holder.title.setText(String.format(Locale.US, "%s (%s)", host, expanded ? "点击展开" : "点击收起"));
        holder.summaryView.setText(summary);
        holder.statusView.setText(this.quicStats == null ? "N/A" : this.quicStats);
        if (expanded) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.INVISIBLE);
        }
    }

    public void addEntry(RequestEntry entry) {
        // Oldest entries are dropped from the front before the new one is appended.
        while (entries.size() > MAX_ENTRIES) {
            entries.remove(0);
        }
        // The position is the list size before appending, so the first entry added gets 0 and
        // hides its divider when bound.
        entry.setPosition(entries.size());
        entries.add(entry);

        Pair<Integer, Integer> pair = countsByProtocol.get(entry.getProtocolType());
        if (pair == null) {
            pair = new Pair<>(0, 0);
        }
        // Pair is immutable, so a new Pair replaces the old one. Example: HTTP at (2, 1) plus a
        // request on a fresh socket becomes (3, 2).
        Integer cnt = pair.first + 1;
        Integer socketReused = pair.second;
        if (!entry.isSocketReused()) {
            socketReused += 1;
        }
        pair = new Pair<>(cnt, socketReused);
        countsByProtocol.put(entry.getProtocolType(), pair);
        // Rebuilt from every protocol on each add, giving text such as "[HTTP:3/2][QUIC:1/0]".
        StringBuilder summary = new StringBuilder();
        for (Map.Entry<String, Pair<Integer, Integer>> entryEntry : countsByProtocol.entrySet()) {
            String proto = entryEntry.getKey();
            pair = entryEntry.getValue();
            summary.append(String.format(Locale.US, "[%s:%d/%d]", proto, pair.first, pair.second));
        }
        this.summary = summary.toString();

        // Only non-empty stats replace the previous value, so the group keeps showing the most
        // recent QUIC stats it has seen.
        if (!TextUtils.isEmpty(entry.getQuicStats())) {
            this.quicStats = entry.getQuicStats();
        }
    }

    public LogItem getItem(int position) {

        // Position 0 maps to the last-added entry, so rows appear newest first.
        return entries.get(entries.size() - 1 - position);
    }

    public int getItemCount() {

        // While expanded is true the group exposes no entry rows; otherwise every stored entry
        // follows the header.
        return expanded ? 0 : entries.size();
    }

    public void toggleExpanded() {

        // The group's row count changes, so RequestStore.rebuildIndex must run before the adapter
        // reads positions again.
        expanded = !expanded;
    }

    public static class GroupViewHolder extends LogViewHolder {
        public TextView title;
        public TextView summaryView;
        public TextView statusView;
        public View divider;
        public View itemView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            title = itemView.findViewById(R.id.feed_net_logs_footer_title);
            summaryView = itemView.findViewById(R.id.feed_net_logs_body_summary);
            statusView = itemView.findViewById(R.id.feed_net_logs_body_status);
            divider = itemView.findViewById(R.id.feed_net_logs_body_divider);
        }

        @Override
        public void bindClickListener(View.OnClickListener listener) {
            // The whole row takes the click, which NetLogView uses to toggle the group.
            itemView.setOnClickListener(listener);
        }
    }
}
