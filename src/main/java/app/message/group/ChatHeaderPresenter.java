package app.message.group;

import android.widget.TextView;

import com.kuaishou.merchant.message.util.DateUtils;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.internal.db.MsgContent;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

/**
 * The header part of a one-to-one conversation row: the name with the unread count, the draft,
 * and the last message with its time.
 */
public class ChatHeaderPresenter extends PresenterV2 {
    @Override
    public void onBind() {
        KwaiConversation conversation = inject(KwaiConversation.class);
        TextView title = ChatUserPresenter.rowText(getRootView(), "conversation_title");
        if (title != null) {
            title.setText(ChatUserPresenter.titleOf(conversation));
        }
        TextView draft = ChatUserPresenter.rowText(getRootView(), "conversation_draft");
        if (draft != null) {
            String text = conversation == null ? null : conversation.getDraft();
            draft.setText(text == null ? "" : text);
        }
        MsgContent last = conversation == null ? null : conversation.getLastContent();
        TextView lastMessage = ChatUserPresenter.rowText(getRootView(), "conversation_last_message");
        if (lastMessage != null) {
            lastMessage.setText(last == null || last.getContent() == null ? "" : last.getContent());
        }
        TextView time = ChatUserPresenter.rowText(getRootView(), "conversation_time");
        if (time != null) {
            time.setText(last == null ? "" : DateUtils.formatTime(last.getSentTime()));
        }
    }
}
