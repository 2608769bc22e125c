// Outside code (the IM SDK's conversation tag): a tag id and name attached to conversations.
package tag;

public class ConversationTag {
    public String tagId;
    public String name;

    public ConversationTag() {
    }

    public ConversationTag(String tagId, String name) {
        this.tagId = tagId;
        this.name = name;
    }
}
