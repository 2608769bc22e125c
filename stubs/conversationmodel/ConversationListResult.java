// IM list library's conversation detail result (outside code): the conversations found for a target.
package conversationmodel;

import com.kwai.imsdk.KwaiConversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListResult {
    public final List<KwaiConversation> conversations;

    public ConversationListResult(List<KwaiConversation> conversations) {
        this.conversations = conversations == null ? new ArrayList<>() : conversations;
    }

    public List<KwaiConversation> getConversations() {
        return conversations;
    }
}
