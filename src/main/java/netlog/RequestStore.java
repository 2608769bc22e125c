/*
 * Holds every request grouped by host and flattens the groups into list positions for the adapter.
 * Each group's header row is followed by the entry rows it currently exposes. add builds a
 * RequestEntry, finds or creates its host group, and rebuilds the index. rebuildIndex caches the
 * total row count and the header positions that getCount and getViewType read, so it must run
 * after any change to a group's entries or expanded flag. getItem instead walks the groups on each
 * call.
 */
package netlog;

import android.util.SparseIntArray;

import com.kuaishou.aegon.AegonRequestFinishedInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RequestStore {
    public int totalCount;

    /**
     * Groups keep first-seen order, which is their order in the list; the map finds a group by its
     * host key.
     */
    public List<HostGroup> groups = new ArrayList<>();
    public Map<String, HostGroup> groupsByHost = new HashMap<>();

    /**
     * Record the start position of each group, and each group takes up (count + 1) positions
     */
    public SparseIntArray groupStarts = new SparseIntArray();

    public void add(AegonRequestFinishedInfo info) {
        RequestEntry entry = new RequestEntry(info);
        HostGroup group = groupsByHost.get(entry.getHost());
        if (group == null) {
            group = new HostGroup(entry.getHost());
            groupsByHost.put(entry.getHost(), group);
            groups.add(group);
        }
        group.addEntry(entry);
        rebuildIndex();
    }

    public LogItem getItem(int position) {
        // Uses each group's current row count instead of groupStarts; a position past the last row
        // throws.
        int lastGroupPos = 0; // firstGroupPos = 0
        for (int i = 0; i < groups.size(); i++) {
            HostGroup group = groups.get(i);
            int posStart = lastGroupPos;
            int posEnd = lastGroupPos + 1 + group.getItemCount();
            if (position < posEnd) {
                if (position == posStart) return group;
                return group.getItem(position - posStart - 1);
            }
            lastGroupPos = posEnd;
        }
        throw new IllegalStateException(String.format(Locale.US,
                "item of position(%d) not found after search %d item",
                position, lastGroupPos));
    }

    public int getCount() {
        return totalCount;
    }

    public int getViewType(int position) {
        // SparseIntArray.get returns 0 for keys never put, so every position that is not a
        // recorded group start is an entry row.
        return groupStarts.get(position) == 1 ?
                LogItem.TYPE_GROUP : LogItem.TYPE_ENTRY;
    }

    /**
     * Example: group A with expanded false and two entries, then group B with expanded true, gives
     * A's header at 0, A's entries at 1 and 2, B's header at 3, and totalCount 4.
     */
    public void rebuildIndex() {
        totalCount = 0;
        groupStarts.clear();
        for (int i = 0; i < groups.size(); i++) {
            HostGroup group = groups.get(i);
            groupStarts.put(totalCount, 1);
            totalCount += 1 + group.getItemCount();
        }
    }
}
