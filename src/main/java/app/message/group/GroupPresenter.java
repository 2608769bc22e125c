package app.message.group;

import android.view.View;

import androidx.annotation.Nullable;

import com.kwai.imsdk.KwaiConversation;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

/** Row presenter of a group conversation; its children fill the group head and header parts. */
public class GroupPresenter extends PresenterV2 {
    @Nullable
    public KwaiConversation conversation;

    @Override
    public void onBind() {
        conversation = inject(KwaiConversation.class);
        View root = getRootView();
        if (root != null && conversation != null) {
            root.setContentDescription(conversation.getTarget());
        }
    }
}
