// Stand-in for the IM SDK's folder listener: told when conversation folders or their contents change.
package com.kwai.imsdk.listener;

import java.util.List;

import im.folder.ConversationFolder;
import im.folder.ConversationFolderReference;

public interface OnKwaiConversationFolderChangeListener {
    /** Folders were added, changed or removed; changeType says which. */
    void onKwaiIMConversationFolderChanged(int changeType, List<ConversationFolder> folders);

    /** Conversations were put into or taken out of folders. */
    void onKwaiIMConversationsInFolderChanged(int changeType, List<ConversationFolderReference> folderReferences);
}
