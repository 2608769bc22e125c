package app.message.group;

import android.widget.TextView;

import com.kwai.imsdk.KwaiConversation;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

/** The head part of a one-to-one conversation row: the user's initial stands for the avatar. */
public class UserHeadPresenter extends PresenterV2 {
    @Override
    public void onBind() {
        KwaiConversation conversation = inject(KwaiConversation.class);
        TextView head = ChatUserPresenter.rowText(getRootView(), "conversation_head");
        if (head == null) {
            return;
        }
        String target = conversation == null ? null : conversation.getTarget();
        head.setText(target == null || target.isEmpty() ? "" : target.substring(0, 1));
    }
}
