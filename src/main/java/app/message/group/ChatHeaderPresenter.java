package app.message.group;

import android.widget.TextView;

import com.kwai.imsdk.KwaiConversation;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

/** The header part of a one-to-one conversation row: the name with the unread count, and the draft. */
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
    }
}
