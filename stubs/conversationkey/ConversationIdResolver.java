// Conversation key of the IM layer (outside code), the same key as imkey.ConversationIdResolver under another name.
package conversationkey;

/** Names one conversation: category, target type and target id. */
public class ConversationIdResolver extends imkey.ConversationIdResolver {
    public ConversationIdResolver(int category, int targetType, String target) {
        super(category, targetType, target);
    }
}
