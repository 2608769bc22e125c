package com.kuaishou.merchant.message.home.conversation.presenter;

import com.smile.gifmaker.mvps.presenter.PresenterV2;

/**
 * Locating one conversation in the list (scrolling to it on request). This app has no caller that
 * asks for a conversation to be located, so binding it does nothing beyond the presenter's own
 * lifecycle.
 */
public class ConversationLocatePresenter extends PresenterV2 {
    public static final String TAG = "ConversationLocatePresenter";
}
