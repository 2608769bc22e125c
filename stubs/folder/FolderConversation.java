// Outside code (the IM SDK's folder entry): a conversation as listed inside a conversation folder.
package folder;

import com.kwai.imsdk.KwaiConversation;

public class FolderConversation {
    public String folderId;
    public KwaiConversation conversation;
    public long priority;

    public FolderConversation() {
    }

    public FolderConversation(String folderId, KwaiConversation conversation, long priority) {
        this.folderId = folderId;
        this.conversation = conversation;
        this.priority = priority;
    }
}
