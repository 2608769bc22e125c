/*
 * Timing and size record for one traced path; the constructor fills the identity fields and times
 * and leaves duration, size, count and loaded bytes at zero.
 */
package app.trace;

import android.net.Uri;

public class TraceRecord {
    public String tag;
    public String key;
    public String path;
    public long startTime;
    public long endTime;
    public long durationMs;
    public long sizeBytes;
    public int count;
    public long loadedBytes;

    public TraceRecord(final String key,
                       final String tag,
                       final String path,
                       final long startTime,
                       final long endTime) {
        this.key = key;
        this.tag = tag;
        this.path = Uri.parse(path).getPath();
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
