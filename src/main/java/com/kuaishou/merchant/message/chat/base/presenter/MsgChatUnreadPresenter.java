package com.kuaishou.merchant.message.chat.base.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.mvps.presenter.PresenterV2;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Once the user has scrolled the message list to its newest message, the page's unread count drops
 * to zero: the messages have been seen.
 */
public class MsgChatUnreadPresenter extends PresenterV2 {

    @Nullable
    public RecyclerView recyclerView;
    @Nullable
    public BehaviorSubject<Integer> unreadMsgCount;

    private final RecyclerView.OnScrollListener seenAtBottom = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            BehaviorSubject<Integer> count = unreadMsgCount;
            if (count != null && !view.canScrollVertically(1)) {
                Integer current = count.getValue();
                if (current == null || current != 0) {
                    count.onNext(0);
                }
            }
        }
    };

    @Override
    public void D() {
        recyclerView = J(RecyclerView.class);
        unreadMsgCount = injectOptional("UNREAD_MSG_COUNT");
    }

    @Override
    public void onBind() {
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(seenAtBottom);
        }
    }

    @Override
    public void onUnbind() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(seenAtBottom);
        }
    }
}
