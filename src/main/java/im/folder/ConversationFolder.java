/*
 * Data holder for a conversation folder: its id, name, extra bytes, icon URL, priority and
 * deleted/system flags, plus column-name constants for the conversation_folder table. Equality and
 * hashing use folderId alone. Two instances with the same id therefore act as one folder in sets
 * and maps, even when other fields differ.
 */
package im.folder;

import androidx.annotation.RestrictTo;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import java.util.Arrays;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ConversationFolder {
    /**
     * Neither constructor sets this field, and no column constant names it.
     */
    public int conversationType;
    public boolean deleted;
    /**
     * The setter and constructor keep the caller's array as given.
     */
    public byte[] extra;
    public String folderId;
    public int folderPriority;
    public String iconUrl;
    public String name;
    public boolean systemFolder;
    /**
     * Set only through setUnreadCount; no constructor or column constant covers it.
     */
    public int unreadCount;
    /** Background color chosen for the folder; held in memory only, it has no column. */
    public String bgColor;
    /** Number of conversations the folder holds, filled in from the references; not stored. */
    public int conversationCount;

    /**
     * Column names for TABLE_NAME; conversationType, unreadCount, bgColor and conversationCount
     * have none.
     */
    public static final String TABLE_NAME = "conversation_folder";
    public static final String FOLDER_ID = "folder_id";
    public static final String NAME = "name";
    public static final String EXTRA = "extra";
    public static final String DELETED = "deleted";
    public static final String ICON_URL = "icon_url";
    public static final String FOLDER_PRIORITY = "folder_priority";
    public static final String SYSTEM_FOLDER = "system_folder";

    public ConversationFolder() {
    }

    public int getConversationType() {
        return conversationType;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public byte[] getExtra() {
        return extra;
    }

    public String getFolderId() {
        return folderId;
    }

    public int getFolderPriority() {
        return folderPriority;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public boolean isSystemFolder() {
        return systemFolder;
    }

    /**
     * Reads the same deleted field as isDeleted.
     */
    public boolean isDeletedStatus() {
        return deleted;
    }

    @Override
    public boolean equals(Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, ConversationFolder.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConversationFolder)) {
            return false;
        }
        ConversationFolder conversationFolder = (ConversationFolder) obj;
        // Only folderId is compared. Two folders that both have a null id are equal, and a null id
        // never equals a non-null one.
        String str = this.folderId;
        if (str == null && conversationFolder.folderId == null) {
            return true;
        }
        if (str != null && str.equals(conversationFolder.folderId)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, ConversationFolder.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Hashes only folderId, passed through TextUtils.e, times 31, so objects equal by folderId
        // hash alike.
        return TextUtils.e(this.folderId).hashCode() * 31;
    }

    public void setConversationType(int i) {
        this.conversationType = i;
    }

    public void setDeleted(boolean z) {
        this.deleted = z;
    }

    public void setExtra(byte[] bArr) {
        this.extra = bArr;
    }

    public void setFolderId(String str) {
        this.folderId = str;
    }

    public void setFolderPriority(int i) {
        this.folderPriority = i;
    }

    public void setIconUrl(String str) {
        this.iconUrl = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setSystemFolder(boolean z) {
        this.systemFolder = z;
    }

    public void setUnreadCount(int i) {
        this.unreadCount = i;
    }

    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, ConversationFolder.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Prints extra through Arrays.toString so the bytes appear as numbers; systemFolder,
        // conversationType and unreadCount are left out.
        return "KwaiIMConversationFolder{folderId='" + this.folderId + "', name='" + this.name + "', extra=" + Arrays.toString(this.extra) + ", deleted=" + this.deleted + ", iconUrl='" + this.iconUrl + "', folderPriority=" + this.folderPriority + '}';
    }

    /**
     * Argument order is folderId, name, extra, deleted, iconUrl, folderPriority, systemFolder.
     * conversationType, unreadCount and conversationCount stay 0, and bgColor stays null.
     */
    public ConversationFolder(String str, String str2, byte[] bArr, boolean z, String str3, int i, boolean z2) {
        this.folderId = str;
        this.name = str2;
        this.extra = bArr;
        this.deleted = z;
        this.iconUrl = str3;
        this.folderPriority = i;
        this.systemFolder = z2;
    }

    public String getBgColor() {
        return this.bgColor;
    }

    public void setBgColor(String str) {
        this.bgColor = str;
    }

    public int getConversationCount() {
        return this.conversationCount;
    }

    public void setConversationCount(int i) {
        this.conversationCount = i;
    }
}
