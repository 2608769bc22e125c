package com.kuaishou.merchant.message.chat.base.presenter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.mvps.presenter.PresenterV2;

/**
 * For merchant chats, where a quoted message shows above the input bar: when the list's height
 * shrinks (the quote bar or keyboard appears), the list scrolls to its newest message.
 */
public class BottomReferMsgPresenter extends PresenterV2 {

    @Nullable
    public RecyclerView recyclerView;

    private final android.view.View.OnLayoutChangeListener keepBottom =
            (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                RecyclerView list = recyclerView;
                if (list == null || list.getAdapter() == null) {
                    return;
                }
                int oldHeight = oldBottom - oldTop;
                int height = bottom - top;
                int last = list.getAdapter().getItemCount() - 1;
                if (oldHeight > 0 && height < oldHeight && last >= 0) {
                    list.post(() -> list.scrollToPosition(last));
                }
            };

    @Override
    public void D() {
        recyclerView = J(RecyclerView.class);
    }

    @Override
    public void onBind() {
        if (recyclerView != null) {
            recyclerView.addOnLayoutChangeListener(keepBottom);
        }
    }

    @Override
    public void onUnbind() {
        if (recyclerView != null) {
            recyclerView.removeOnLayoutChangeListener(keepBottom);
        }
    }
}
