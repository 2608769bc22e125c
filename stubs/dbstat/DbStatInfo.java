// Outside code (the IM SDK's database statistics): sizes and row counts of the IM database at one moment.
package dbstat;

public class DbStatInfo {
    private final long dbSize;
    private final long messageCount;
    private final long sessionCount;
    private final long groupCount;
    private final long groupMemberCount;

    public DbStatInfo(long dbSize, long messageCount, long sessionCount, long groupCount, long groupMemberCount) {
        this.dbSize = dbSize;
        this.messageCount = messageCount;
        this.sessionCount = sessionCount;
        this.groupCount = groupCount;
        this.groupMemberCount = groupMemberCount;
    }

    /** Database file size in KB. */
    public long getDbSize() {
        return dbSize;
    }

    public long getMessageCount() {
        return messageCount;
    }

    public long getSessionCount() {
        return sessionCount;
    }

    public long getGroupCount() {
        return groupCount;
    }

    public long getGroupMemberCount() {
        return groupMemberCount;
    }

    @Override
    public String toString() {
        return "{dbSize=" + dbSize + ", messageCount=" + messageCount + ", sessionCount=" + sessionCount
                + ", groupCount=" + groupCount + ", groupMemberCount=" + groupMemberCount + "}";
    }
}
