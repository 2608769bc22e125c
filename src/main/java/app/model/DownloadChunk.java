/*
 * Mutable holder for one download piece; complete starts as false.
 */
package app.model;

public class DownloadChunk {
    public String url;
    public byte[] data;
    public int size;
    public int index;
    public int flags;
    public long timestamp;
    public boolean complete = false;
    public int retries;
}
