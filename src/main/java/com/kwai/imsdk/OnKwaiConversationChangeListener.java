package com.kwai.imsdk;

import java.util.List;

/** Changes of the conversation list of one category (loadType). */
public interface OnKwaiConversationChangeListener {
    void onKwaiConversationChanged(int loadType, List<KwaiConversation> conversations);

    void onKwaiConversationDelete(int loadType, List<KwaiConversation> conversations);

    /** All conversations of the category were removed; nothing to do by default. */
    default void onKwaiConversationClear(int loadType) {
    }
}
