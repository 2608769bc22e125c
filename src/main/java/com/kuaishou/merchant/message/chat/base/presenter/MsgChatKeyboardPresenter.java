package com.kuaishou.merchant.message.chat.base.presenter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.mvps.presenter.PresenterV2;

/** Hides the soft keyboard as soon as the user starts dragging the message list. */
public class MsgChatKeyboardPresenter extends PresenterV2 {

    @Nullable
    public RecyclerView recyclerView;

    private final RecyclerView.OnScrollListener hideOnDrag = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                hideKeyboard(view);
            }
        }
    };

    @Override
    public void D() {
        recyclerView = J(RecyclerView.class);
    }

    @Override
    public void onBind() {
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(hideOnDrag);
        }
    }

    @Override
    public void onUnbind() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(hideOnDrag);
        }
    }

    static void hideKeyboard(@NonNull View view) {
        InputMethodManager manager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
