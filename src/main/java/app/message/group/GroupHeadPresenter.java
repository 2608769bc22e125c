package app.message.group;

import android.widget.TextView;

import com.smile.gifmaker.mvps.presenter.PresenterV2;

/** The head part of a group conversation row: a group mark stands for the group avatar. */
public class GroupHeadPresenter extends PresenterV2 {
    @Override
    public void onBind() {
        TextView head = ChatUserPresenter.rowText(getRootView(), "conversation_head");
        if (head != null) {
            head.setText("#");
        }
    }
}
