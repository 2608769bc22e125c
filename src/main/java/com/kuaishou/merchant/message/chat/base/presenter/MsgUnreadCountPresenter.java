package com.kuaishou.merchant.message.chat.base.presenter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.mvps.presenter.PresenterV2;

import io.reactivex.subjects.BehaviorSubject;

/**
 * For pages opened with an unread count: while there are unread messages, the list keeps its newest
 * message in view, so the user lands on what they have not read yet.
 */
public class MsgUnreadCountPresenter extends PresenterV2 {

    @Nullable
    public RecyclerView recyclerView;
    @Nullable
    public BehaviorSubject<Integer> unreadMsgCount;

    @Override
    public void D() {
        recyclerView = J(RecyclerView.class);
        unreadMsgCount = injectOptional("UNREAD_MSG_COUNT");
    }

    @Override
    public void onBind() {
        if (unreadMsgCount == null) {
            return;
        }
        addToAutoDisposes(unreadMsgCount.subscribe(this::onUnreadCount, error -> {
        }));
    }

    private void onUnreadCount(Integer count) {
        RecyclerView list = recyclerView;
        if (list == null || count == null || count <= 0 || list.getAdapter() == null) {
            return;
        }
        int last = list.getAdapter().getItemCount() - 1;
        if (last >= 0) {
            list.scrollToPosition(last);
        }
    }
}
