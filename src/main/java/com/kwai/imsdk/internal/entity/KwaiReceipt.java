/*
 * Plain data holder for the read receipt of one message, identified by target id, target type and
 * sequence id, plus an optional database row id that KwaiReceiptDao fills in on insert. Its only
 * logic is hasReceipted, which derives the fully-read state from the two counters.
 */
package com.kwai.imsdk.internal.entity;

/** The read receipt of one sent message: how many have read it, how many not, and when the server said so. */
public class KwaiReceipt {
    /**
     * Null until the row is stored; KwaiReceiptDao writes the generated row id back here after an
     * insert.
     */
    private Long id;
    private String targetId;
    private int targetType;
    private long seqId;
    private int readCount;
    private int unreadCount;
    private long serverTime;

    public KwaiReceipt() {
    }

    public KwaiReceipt(Long id, String targetId, int targetType, long seqId, int readCount, int unreadCount, long serverTime) {
        this.id = id;
        this.targetId = targetId;
        this.targetType = targetType;
        this.seqId = seqId;
        this.readCount = readCount;
        this.unreadCount = unreadCount;
        this.serverTime = serverTime;
    }

    public KwaiReceipt(String targetId, int targetType, long seqId, int readCount, int unreadCount, long serverTime) {
        // Passing a null id lets the table's autoincrement column pick the id when the receipt is
        // first inserted.
        this(null, targetId, targetType, seqId, readCount, unreadCount, serverTime);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public long getSeqId() {
        return seqId;
    }

    public void setSeqId(long seqId) {
        this.seqId = seqId;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    /** Whether everyone the message went to has read it. */
    public boolean hasReceipted() {
        // Also requires at least one reader, so a receipt with both counts at zero is not
        // receipted. For example, read 3 and unread 0 gives true, read 0 and unread 0 gives false,
        // and read 2 and unread 1 gives false.
        return unreadCount == 0 && readCount > 0;
    }
}
