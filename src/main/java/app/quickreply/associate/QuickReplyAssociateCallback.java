/*
 * Receives a host's reactions to associate-panel taps and sends, either as plain text or as a full
 * QuickReply.
 */
package app.quickreply.associate;

import com.kuaishou.merchant.message.chat.quickreply.panel.model.QuickReply;

public interface QuickReplyAssociateCallback {
    void onTextItemClick(String str);

    void onSendText(String str);

    void onSendQuickReply(QuickReply replyInfo);

    void onItemClick(QuickReply replyInfo);
}
