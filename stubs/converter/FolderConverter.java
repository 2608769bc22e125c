// IM SDK converter of folder protos: turns a SessionFolderBasic from the server into the stored ConversationFolder row.
package converter;

import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder;

import im.folder.ConversationFolder;

public final class FolderConverter {
    private FolderConverter() {
    }

    public static ConversationFolder fromProto(ImSessionFolder.SessionFolderBasic basic) {
        ConversationFolder folder = new ConversationFolder();
        folder.setFolderId(basic.sessionFolderId);
        folder.setName(basic.name);
        folder.setIconUrl(basic.icon);
        folder.setExtra(basic.extra);
        folder.setFolderPriority((int) basic.priority);
        folder.setSystemFolder(basic.systemFolder);
        folder.setDeleted(basic.deleted);
        folder.setBgColor(basic.bgColor);
        return folder;
    }
}
