package com.kuaishou.merchant.message.util;

import androidx.annotation.NonNull;

import com.kwai.imsdk.KwaiConversation;
import com.velbeno.gifshow.message.conversation.ConversationManager;

import imkey.ConversationIdResolver;
import io.reactivex.Observable;

/** Rx views of one conversation for the chat screens. */
public final class IMConversationUtil {
    private IMConversationUtil() {}

    /** The conversation now and after each change of it. */
    public static Observable<KwaiConversation> observeConversation(String subBiz,
                                                                   @NonNull ConversationIdResolver key) {
        return ConversationManager.getInstance(subBiz).observeConversationChanges(key);
    }

    /**
     * The seq id up to which the other side has read, now and after each change; repeats of the
     * same value are dropped.
     */
    public static Observable<Long> getTargetReadSeqObservable(String subBiz, @NonNull ConversationIdResolver key) {
        return observeConversation(subBiz, key)
                .map(KwaiConversation::getTargetReadSeqId)
                .distinctUntilChanged();
    }
}
