package com.kuaishou.merchant.message.home.data;

import androidx.annotation.NonNull;

import com.kwai.imsdk.KwaiConversation;

import java.util.Arrays;
import java.util.List;

/**
 * One row of the conversation list: the IM conversation, the row type (2 a user chat, 3 a group
 * chat), its index in the loaded page, and a snapshot of what the row shows, taken when the row
 * was made, so a later change of the conversation shows as a different state.
 */
public class QConversation {

    public final int mType;
    @NonNull
    public final KwaiConversation mConversation;
    public final int mIndex;
    /** What the row shows: unread count, mute, draft, update time, priority and mark-unread. */
    @NonNull
    public final List<Object> mState;

    public QConversation(int type, @NonNull KwaiConversation conversation, int index) {
        mType = type;
        mConversation = conversation;
        mIndex = index;
        mState = Arrays.asList(conversation.getUnreadCount(), conversation.isMute(), conversation.getDraft(),
                conversation.getUpdatedTime(), conversation.getPriority(), conversation.isMarkUnread());
    }

    public static QConversation ofConversation(int type, @NonNull KwaiConversation conversation, int index) {
        return new QConversation(type, conversation, index);
    }
}
