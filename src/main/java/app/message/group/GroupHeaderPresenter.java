package app.message.group;

import android.widget.TextView;

import com.kwai.imsdk.KwaiConversation;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

/** The header part of a group conversation row: the group id with the unread count. */
public class GroupHeaderPresenter extends PresenterV2 {
    @Override
    public void onBind() {
        KwaiConversation conversation = inject(KwaiConversation.class);
        TextView title = ChatUserPresenter.rowText(getRootView(), "conversation_title");
        if (title != null) {
            title.setText(ChatUserPresenter.titleOf(conversation));
        }
    }
}
