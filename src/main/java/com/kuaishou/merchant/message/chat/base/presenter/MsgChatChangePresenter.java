package com.kuaishou.merchant.message.chat.base.presenter;

import android.view.View;

import com.smile.gifmaker.mvps.presenter.PresenterV2;

/** When the chat page unbinds (the user leaves or switches chats), the soft keyboard goes with it. */
public class MsgChatChangePresenter extends PresenterV2 {

    @Override
    public void onUnbind() {
        View root = getRootView();
        if (root != null) {
            MsgChatKeyboardPresenter.hideKeyboard(root);
        }
    }
}
