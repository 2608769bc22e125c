/*
 * Keeps an ordered stack of page records, each holding the page and snapshot lists that were
 * pending when that page was pushed. pushRecord moves the pending lists into a new record and
 * clears them. resumeToPage and resumeToPageBefore trim the stack back to a named page. After a
 * push or a trim, the listener receives flattened page and snapshot lists built from all records
 * in stack order. addRecords and the pending setters do not notify the listener.
 */
package app.log9;

import androidx.annotation.NonNull;

import com.google.common.collect.ImmutableMap;
import com.google.gson.JsonElement;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.Log;

import java.util.ArrayList;
import java.util.List;

public class RecordStack {
    public static final String TAG = "RecordStack";
    /**
     * Ordered oldest first, so index 0 is the bottom of the stack.
     */
    public final List<Record2> records = new ArrayList<>();
    /**
     * Pages waiting to be attached to the next pushed record; null when nothing is pending.
     */
    public List<ImmutableMap<String, JsonElement>> pendingPages;
    public List<ImmutableMap<String, JsonElement>> pendingSnapshots;
    public Listener listener;

    public interface Listener {
        void onPagesChanged(List<ImmutableMap<String, JsonElement>> fullPages);

        void onSnapshotsChanged(List<ImmutableMap<String, JsonElement>> fullSnapshots);
    }

    /**
     * The listener is called without a null check by pushRecord, the resume methods and
     * notifyPagesChanged, so a non-null one is required.
     */
    public RecordStack(Listener listener) {
        this.listener = listener;
    }

    /**
     * Appends records without notifying; listeners hear of them only on a later push, trim or
     * notifyPagesChanged.
     */
    public void addRecords(List<Record2> records) {
        if (PatchProxy.applyVoidOneRefs(records, this, RecordStack.class, "1")) {
            return;
        }
        this.records.addAll(records);
    }

    /**
     * The pending lists move into the record by reference and are then cleared, so the next push
     * starts fresh. A push with nothing pending stores null lists, which the collectors skip.
     */
    public void pushRecord(@NonNull String pageName) {
        if (PatchProxy.applyVoidOneRefs(pageName, this, RecordStack.class, "2")) {
            return;
        }
        records.add(new Record2(pageName, pendingPages, pendingSnapshots));
        pendingPages = null;
        pendingSnapshots = null;
        listener.onPagesChanged(collectPages());
        listener.onSnapshotsChanged(collectSnapshots());
    }

    /**
     * Scans from the top, so among duplicate names the newest wins: in [A, B, A], A gives 2.
     * Returns -1 when the name is absent.
     */
    public final int indexOfRecord(String pageName) {
        Object proxyResult = PatchProxy.applyOneRefs(pageName, this, RecordStack.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        for (int i = records.size() - 1; i >= 0; --i) {
            if (records.get(i).pageName.equals(pageName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Concatenates the page lists of all records from bottom to top into a new list.
     */
    public List<ImmutableMap<String, JsonElement>> collectPages() {
        Object pages = PatchProxy.apply(null, this, RecordStack.class, "7");
        if (pages != PatchProxyResult.class) {
            return (List) pages;
        }
        List<ImmutableMap<String, JsonElement>> result = new ArrayList<>();
        for (Record2 record : records) {
            if (record.pages != null) {
                result.addAll(record.pages);
            }
        }
        return result;
    }

    public List<ImmutableMap<String, JsonElement>> collectSnapshots() {
        Object snaps = PatchProxy.apply(null, this, RecordStack.class, "8");
        if (snaps != PatchProxyResult.class) {
            return (List) snaps;
        }
        List<ImmutableMap<String, JsonElement>> result = new ArrayList<>();
        for (Record2 record : records) {
            if (record.snapshots != null) {
                result.addAll(record.snapshots);
            }
        }
        return result;
    }

    /**
     * Hands over the pending pages and clears the field; the result may be null.
     */
    public List<ImmutableMap<String, JsonElement>> takePendingPages() {
        List<ImmutableMap<String, JsonElement>> pages = pendingPages;
        pendingPages = null;
        return pages;
    }

    public List<ImmutableMap<String, JsonElement>> takePendingSnapshots() {
        List<ImmutableMap<String, JsonElement>> snaps = pendingSnapshots;
        pendingSnapshots = null;
        return snaps;
    }

    /**
     * Unlike indexOfRecord, this scans from the bottom and stops at the first match, including
     * that record's pages. With [A, B, A] and A, only the first A's pages are returned. An absent
     * name yields an empty list.
     */
    public List<ImmutableMap<String, JsonElement>> collectPagesUpTo(@NonNull String pageName) {
        Object patchProxyResult = PatchProxy.applyOneRefs(pageName, this, RecordStack.class, "5");
        if (patchProxyResult != PatchProxyResult.class) {
            return (List) patchProxyResult;
        }
        boolean found = false;
        List<ImmutableMap<String, JsonElement>> result = new ArrayList<>();
        for (Record2 record : records) {
            if (record.pages != null) {
                result.addAll(record.pages);
            }
            if (record.pageName.equals(pageName)) {
                found = true;
                break;
            }
        }
        if (!found) {
            return new ArrayList<>();
        }
        return result;
    }

    public List<ImmutableMap<String, JsonElement>> getPendingPages() {
        return pendingPages;
    }

    public List<Record2> getRecords() {
        return records;
    }

    public boolean hasRecord(@NonNull String pageName) {
        Object patchProxyResult = PatchProxy.applyOneRefs(pageName, this, RecordStack.class, "9");
        if (patchProxyResult != PatchProxyResult.class) {
            return ((Boolean) patchProxyResult).booleanValue();
        }
        return indexOfRecord(pageName) >= 0;
    }

    public void notifyPagesChanged() {
        if (PatchProxy.applyVoid(null, this, RecordStack.class, "11")) {
            return;
        }
        listener.onPagesChanged(collectPages());
    }

    /**
     * Keeps the newest record named pageName and drops everything above it, so [A, B, C, D]
     * resumed to C becomes [A, B, C]. An unknown name is only logged and the listener is not
     * called.
     */
    public void resumeToPage(@NonNull String pageName) {
        if (PatchProxy.applyVoidOneRefs(pageName, this, RecordStack.class, "3")) {
            return;
        }
        int index = indexOfRecord(pageName);
        if (index < 0) {
            Log.g(TAG, "Ignore resumeToPage: " + pageName);
            return;
        }
        // When the match is the top record, the range is empty and nothing is removed, but the
        // listener is still notified.
        records.subList(index + 1, records.size()).clear();
        listener.onPagesChanged(collectPages());
        listener.onSnapshotsChanged(collectSnapshots());
    }

    /**
     * Also removes the matching record itself, so [A, B, C, D] before C becomes [A, B].
     */
    public void resumeToPageBefore(@NonNull String pageName) {
        if (PatchProxy.applyVoidOneRefs(pageName, this, RecordStack.class, "4")) {
            return;
        }
        int index = indexOfRecord(pageName);
        if (index < 0) {
            Log.g(TAG, "Ignore resumeToPageBefore: " + pageName);
            return;
        }
        records.subList(index, records.size()).clear();
        listener.onPagesChanged(collectPages());
        listener.onSnapshotsChanged(collectSnapshots());
    }

    public void setPendingPages(List<ImmutableMap<String, JsonElement>> pendingPages) {
        this.pendingPages = pendingPages;
    }

    /**
     * Holds the page and snapshot lists by reference, and either list may be null.
     */
    public static class Record2 {
        public String pageName;
        public List<ImmutableMap<String, JsonElement>> pages;
        public List<ImmutableMap<String, JsonElement>> snapshots;

        public Record2(String name, List<ImmutableMap<String, JsonElement>> pages, List<ImmutableMap<String, JsonElement>> snapshots) {
            this.pageName = name;
            this.pages = pages;
            this.snapshots = snapshots;
        }
    }
}
