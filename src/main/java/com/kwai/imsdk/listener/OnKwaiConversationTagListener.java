package com.kwai.imsdk.listener;

import java.util.List;

import tag.ConversationTag;

/** Told when conversation tags are added, changed or removed (changeType says which). */
public interface OnKwaiConversationTagListener {
    void onKwaiConversationTagChanged(int changeType, List<ConversationTag> tags);
}
