package app.conversation;

/** Names a conversation by category, target type and target id. */
public class ConversationIdResolver extends imkey.ConversationIdResolver {
    public ConversationIdResolver(int category, int targetType, String target) {
        super(category, targetType, target);
    }
}
