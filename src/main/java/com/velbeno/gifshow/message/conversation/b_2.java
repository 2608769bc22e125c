package com.velbeno.gifshow.message.conversation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.imsdk.KwaiConversation;

import imkey.ConversationIdResolver;

import io.reactivex.Observable;

/** Short-named access to the conversations of a sub-business, through {@link ConversationManager}. */
public final class b_2 {

    private final ConversationManager manager;

    private b_2(ConversationManager manager) {
        this.manager = manager;
    }

    public static b_2 i0(@Nullable String subBiz) {
        return new b_2(ConversationManager.getInstance(subBiz));
    }

    /** The conversation named by the key, once. */
    public Observable<KwaiConversation> t(@NonNull ConversationIdResolver key) {
        return manager.fetchConversation(key);
    }
}
