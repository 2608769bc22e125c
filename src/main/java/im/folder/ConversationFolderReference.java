/*
 * Links one conversation, given by conversationId and conversationType, to a folder by folderId.
 * It also holds a priority, deleted flag, tag, extra bytes and a boxed id, plus column names for
 * the conversation_folder_reference table. Two references are equal when folder, conversation id
 * and conversation type all match, whatever their priority, flags or id; hashCode mixes the same
 * three values. The attached KwaiConversation is set separately and takes part in neither equality
 * nor any column.
 */
package im.folder;

import androidx.annotation.RestrictTo;

import com.kwai.imsdk.KwaiConversation;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ConversationFolderReference {
    /**
     * Filled only through setConversation; neither constructor sets it, and isConversationUpdated
     * reads it.
     */
    public KwaiConversation conversation;
    public String conversationId;
    public int conversationType;
    public boolean deleted;
    public byte[] extra;
    public String folderId;
    /**
     * Boxed, so it can be null; it plays no part in equals or hashCode.
     */
    public Long id;
    public long priority;
    public String tag;

    /**
     * No constant names a column for id or for the attached conversation.
     */
    public static final String TABLE_NAME = "conversation_folder_reference";
    public static final String FOLDER_ID = "folder_id";
    public static final String CONVERSATION_ID = "conversation_id";
    public static final String CONVERSATION_TYPE = "conversation_type";
    public static final String PRIORITY = "priority";
    public static final String DELETED = "deleted";
    public static final String TAG = "tag";
    public static final String EXTRA = "extra";

    public ConversationFolderReference() {
    }

    public KwaiConversation getConversation() {
        return this.conversation;
    }

    public String getConversationId() {
        return this.conversationId;
    }

    public int getConversationType() {
        return this.conversationType;
    }

    public boolean isDeleted() {
        return this.deleted;
    }

    public byte[] getExtra() {
        return this.extra;
    }

    public String getFolderId() {
        return this.folderId;
    }

    @Override
    public boolean equals(Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, ConversationFolderReference.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConversationFolderReference)) {
            return false;
        }
        ConversationFolderReference conversationFolderReference = (ConversationFolderReference) obj;
        // Type is compared first. conversationId and folderId then each match when both are null
        // or both are equal; for example, the same folder and id with types 1 and 2 gives false.
        if (this.conversationType == conversationFolderReference.conversationType) {
            String str = this.conversationId;
            if (str == null && conversationFolderReference.conversationId == null
                    || str != null && str.equals(conversationFolderReference.conversationId)) {
                String str2 = this.folderId;
                if (str2 == null && conversationFolderReference.folderId == null
                        || str2 != null && str2.equals(conversationFolderReference.folderId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getTag() {
        return this.tag;
    }

    public Long getId() {
        return this.id;
    }

    public long getPriority() {
        return this.priority;
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, ConversationFolderReference.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Works out to hf*29791 + hc*31 + type in wrapping int arithmetic, where hf and hc are the
        // hashes of TextUtils.e applied to folderId and conversationId. For example, hf 1, hc 2
        // and type 3 give 29791 + 62 + 3 = 29856.
        return ((TextUtils.e(this.folderId).hashCode() * 31 * 31) + TextUtils.e(this.conversationId).hashCode()) * 31 + this.conversationType;
    }

    public boolean isConversationUpdated() {
        Object result = PatchProxy.apply(null, this, ConversationFolderReference.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        KwaiConversation kwaiConversation = this.conversation;
        // False when no conversation is attached, or when its updated time is 0 or below.
        return kwaiConversation != null && kwaiConversation.getUpdatedTime() > 0;
    }

    /**
     * Reads the same deleted field as isDeleted.
     */
    public boolean isDeletedFlag() {
        return this.deleted;
    }

    public boolean hasPriority() {
        // A priority of 0 or less counts as having none.
        return this.priority > 0;
    }

    public void setConversation(KwaiConversation kwaiConversation) {
        this.conversation = kwaiConversation;
    }

    public void setConversationId(String str) {
        this.conversationId = str;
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

    public void setId(Long l) {
        this.id = l;
    }

    public void setPriority(long j) {
        this.priority = j;
    }

    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, ConversationFolderReference.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Leaves out id, tag, extra and the attached conversation.
        return "KwaiIMConversationFolderReference{folderId='" + this.folderId + "', conversationId='" + this.conversationId + "', conversationType=" + this.conversationType + ", priority=" + this.priority + ", deleted=" + this.deleted + '}';
    }

    public void setTag(String str) {
        this.tag = str;
    }

    /**
     * Argument order is id, folderId, conversationId, conversationType, priority, deleted, extra,
     * tag; conversation stays null.
     */
    public ConversationFolderReference(Long l, String str, String str2, int i, long j, boolean z, byte[] bArr, String str3) {
        this.id = l;
        this.folderId = str;
        this.conversationId = str2;
        this.conversationType = i;
        this.priority = j;
        this.deleted = z;
        this.extra = bArr;
        this.tag = str3;
    }
}
