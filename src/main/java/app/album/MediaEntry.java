/*
 * Holds one entry's key, path, title, subtitle, size and created, start and end times as public
 * mutable fields, with identity resting on the key alone. Both equals and hashCode read only the
 * key, so two entries with the same key but different paths or times count as equal.
 */
package app.album;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class MediaEntry {
    public long createdTime;
    public long endTime;
    public String key;
    public String path;
    public long size;
    public long startTime;
    public String subtitle;
    public String title;

    public MediaEntry(long createdTime, String key, long startTime, long endTime, String title, String subTitle, long size, String path) {
        this.createdTime = createdTime;
        this.key = key;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        this.subtitle = subTitle;
        this.size = size;
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        // A patch hook may answer first; the built-in comparison runs only when it returns the
        // PatchProxyResult.class sentinel.
        Object apply = PatchProxy.applyOneRefs(o, this, MediaEntry.class, "1");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        } else if (o == this) {
            return true;
        } else {
            if (!(o instanceof MediaEntry)) {
                return false;
            }
            // TextUtils.equals treats two null keys as equal, so entries without a key all match
            // each other.
            return TextUtils.equals(((MediaEntry) o).key, this.key);
        }
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, MediaEntry.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Null and empty keys both hash to 0, which stays consistent with equals. Changing key
        // while an entry sits in a hash-based collection leaves it under a stale hash.
        if (!TextUtils.isEmpty(this.key)) {
            return this.key.hashCode();
        }
        return 0;
    }
}
