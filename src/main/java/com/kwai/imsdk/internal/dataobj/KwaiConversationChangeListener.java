package com.kwai.imsdk.internal.dataobj;

import com.kwai.imsdk.KwaiConversation;

import java.util.List;

/** Hears changes of the stored conversations of one category. */
public interface KwaiConversationChangeListener {
    /** {@code changeType} tells whether the conversations were added, changed or removed. */
    void onKwaiConversationChanged(int changeType, int category, List<KwaiConversation> conversations);

    /** All conversations of the category were removed. */
    void onKwaiConversationClean(int category);
}
