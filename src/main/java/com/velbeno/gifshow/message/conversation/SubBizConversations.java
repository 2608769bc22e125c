package com.velbeno.gifshow.message.conversation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.imsdk.KwaiConversation;

import imkey.ConversationIdResolver;

import io.reactivex.Observable;

/** Access to the conversations of a sub-business, through {@link ConversationManager}. */
public final class SubBizConversations {

    private final ConversationManager manager;

    private SubBizConversations(ConversationManager manager) {
        this.manager = manager;
    }

    public static SubBizConversations of(@Nullable String subBiz) {
        return new SubBizConversations(ConversationManager.getInstance(subBiz));
    }

    /** The conversation named by the key, once. */
    public Observable<KwaiConversation> fetchConversation(@NonNull ConversationIdResolver key) {
        return manager.fetchConversation(key);
    }
}
