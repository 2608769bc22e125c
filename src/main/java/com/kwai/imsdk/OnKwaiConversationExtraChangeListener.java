package com.kwai.imsdk;

import java.util.List;

/** Extra data (e.g. "online_status") of some conversations of a category changed. */
public interface OnKwaiConversationExtraChangeListener {
    void onUpdate(List<KwaiConversation> conversations, String key, int categoryId);
}
