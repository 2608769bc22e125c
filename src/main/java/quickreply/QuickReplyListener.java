/*
 * Receives events from a quick-reply panel: text typed or sent, a reply picked or edited, a group
 * picked, and the panel closing.
 */
package quickreply;

import com.kuaishou.merchant.message.chat.quickreply.panel.model.QuickReply;
import com.kuaishou.merchant.message.chat.quickreply.panel.model.QuickReplyGroup;

public interface QuickReplyListener {
    void onInputChanged(String text);
    void onReplySelected(QuickReply reply);
    void onReplyEdited(QuickReply reply);
    void onGroupSelected(QuickReplyGroup group);
    void onTextSent(String text);
    void onPanelClosed();
}
