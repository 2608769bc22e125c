// Conversation key of the IM layer (outside code), the same key as imkey.ConversationIdResolver under another name.
package imconversation;

/** Names one conversation: category, target type and target id. */
public class IMConversationIdentity extends imkey.ConversationIdResolver {
    public IMConversationIdentity(int category, int targetType, String target) {
        super(category, targetType, target);
    }
}
