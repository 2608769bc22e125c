/*
 * Holds, for the message with sequence number seq, the user ids that have read it and those that
 * have not. Each count is just the size of its list.
 */
package com.kwai.imsdk;

import java.util.ArrayList;
import java.util.List;

/** Who has and who has not read one sent message. */
public class MessageReceiptDetail {
    public long seq;
    public final List<String> readUserIds = new ArrayList<>();
    public final List<String> unreadUserIds = new ArrayList<>();

    public MessageReceiptDetail() {
    }

    public MessageReceiptDetail(long seq) {
        this.seq = seq;
    }

    public int getReadCount() {
        return readUserIds.size();
    }

    public int getUnreadCount() {
        return unreadUserIds.size();
    }
}
