// IM SDK converter of folder protos: turns a SessionReference from the server into a ConversationFolderReference row (folder id and deleted flag are set by the caller).
package converter;

import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder;

import im.folder.ConversationFolderReference;

public final class FolderReferenceConverter {
    private FolderReferenceConverter() {
    }

    public static ConversationFolderReference fromProto(ImSessionFolder.SessionReference reference) {
        ConversationFolderReference model = new ConversationFolderReference();
        if (reference.chatTarget != null) {
            model.setConversationId(reference.chatTarget.targetId);
            model.setConversationType(reference.chatTarget.targetType);
        }
        model.setPriority(reference.priority);
        model.setTag(reference.tag);
        model.setExtra(reference.extra);
        return model;
    }
}
