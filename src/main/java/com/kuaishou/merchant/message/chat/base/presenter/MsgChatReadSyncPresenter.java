/*
 * Keeps the chat page's read state in step with the IM conversation. The shared target-read-seq
 * value is only raised, using the first conversation update and the live read-seq stream. Shortly
 * after the first update, and again whenever the other side sends a message, the conversation is
 * passed to ConversationManager.removeConversation. Messages that arrive while the fragment is
 * stopped only set a flag, and the next START does the pending call. A message listener is added
 * on bind and removed on unbind, which also refreshes all conversations.
 */
package com.kuaishou.merchant.message.chat.base.presenter;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.message.chat.AbstractCustomerServiceFragment;
import com.kuaishou.merchant.message.util.IMConversationUtil;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.OnKwaiMessageChangeListener;
import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.velbeno.utility.TextUtils;

import com.velbeno.gifshow.message.conversation.ConversationManager;

import im.chat.ChatMessageManager;

import imconversation.IMConversationIdentity;

import state.ValueObservable;

import schedulers.SchedulerHolder;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MsgChatReadSyncPresenter extends PresenterV2 {

    public ValueObservable<Long>            targetReadSeq;
    public Subject<KwaiConversation>        conversationUpdater;
    public BehaviorSubject<Integer>         unreadMsgCount;
    public int pendingCount;
    public String subBiz;
    public String targetId;
    public int targetType;
    public AbstractCustomerServiceFragment fragment;
    /**
     * True between a STOP and the next START of the fragment.
     */
    public boolean                         inBackground;
    /**
     * Set when the other side sent a message while in background. Cleared once START has handled
     * it.
     */
    public boolean                         needsReadSync;
    public KwaiConversation                conversation;

    public OnKwaiMessageChangeListener messageChangeListener =
            new OnKwaiMessageChangeListener() {
                // A message counts only if its target and type match this conversation and its
                // sender is the target, and one match is enough. In the foreground, 1 is pushed on
                // unreadMsgCount before removeConversation, the increment-then-decrement order the
                // original comment calls for.
                @Override
                public void onKwaiMessageChanged(int i, @NonNull List<KwaiMsg> list) {
                    // 检查是否有当前会话对方发来的消息
                    boolean shouldMarkRead = false;
                    for (KwaiMsg msg : list) {
                        if (TextUtils.equals(msg.getTarget(), targetId)
                                && msg.getTargetType() == targetType) {
                            if (TextUtils.equals(msg.getSender(), targetId)) {
                                shouldMarkRead = true;
                                break;
                            }
                        }
                    }
                    if (shouldMarkRead) {
                        if (inBackground) {
                            needsReadSync = true;
                        } else {
                            // 未读数需要先加1再减1
                            // 标为已读，增加未读数
                            unreadMsgCount.onNext(1);
                            // 减少未读数
                            ConversationManager.getInstance(subBiz)
                                    .removeConversation(conversation, null);
                        }
                    }
                }
            };

    @Override
    public void doInject() {
        this.subBiz = (String) inject("SUBBIZ");
        this.targetId = (String) inject("TARGET_ID");
        this.targetType = (Integer) inject("TARGET_TYPE");
        this.fragment =
                (AbstractCustomerServiceFragment) inject("FRAGMENT");
        this.targetReadSeq =
                (ValueObservable<Long>) inject("TARGET_READ_SEQ");
        this.conversationUpdater = (Subject<KwaiConversation>) inject("CONVERSATION_UPDATER");
        this.unreadMsgCount = (BehaviorSubject<Integer>) inject("UNREAD_MSG_COUNT");
    }

    @Override
    public void onBind() {
        // Built before the message listener is registered, because the listener, the delayed call
        // and the START handler all pass this object to removeConversation.
        conversation = new KwaiConversation(targetType, targetId);
        IMConversationIdentity identity =
                new IMConversationIdentity(0, targetType, targetId);
        // Only the first conversation update contributes a seq, while the read-seq stream keeps
        // feeding values. Errors from either source are swallowed by the empty consumer.
        addToAutoDisposes(Observable.merge(
                conversationUpdater.take(1)
                        .map(MsgChatReadSyncPresenter::toReadSeqId),
                IMConversationUtil.getTargetReadSeqObservable(subBiz, identity))
                .observeOn(SchedulerHolder.main)
                .subscribe(this::updateReadSeq, Functions.emptyConsumer()));
        // 会话首次更新后延迟标记已读
        addToAutoDisposes(conversationUpdater.take(1).delay(100, TimeUnit.MILLISECONDS)
                .subscribe(
                                this::markConversationRead,
                        Functions.emptyConsumer()));
        ChatMessageManager.getInstance(subBiz).addMessageListener(messageChangeListener);

        addToAutoDisposes(fragment.lifecycle()
                .subscribe(this::onFragmentEvent));
    }

    @Override
    public void onUnbind() {
        // Removing the listener here stops callbacks that would use this presenter's state after
        // unbind.
        ChatMessageManager.getInstance(subBiz)
                .removeMessageListener(messageChangeListener);
        // 退出时刷新会话列表数据
        ConversationManager.getInstance(subBiz).refreshAll();
    }

    public static Long toReadSeqId(KwaiConversation conversation) throws Exception {
        return conversation.getTargetReadSeqId();
    }

    /**
     * The stored value only grows. Example with a current value of 20: 15 is ignored and 25 is
     * stored.
     */
    private void updateReadSeq(Long readSeq) throws Exception {
        if (readSeq > targetReadSeq.getValue()) {
            targetReadSeq.setValue(readSeq);
        }
    }

    private void markConversationRead(KwaiConversation updatedConversation) throws Exception {
        ConversationManager.getInstance(subBiz)
                .removeConversation(conversation, null);
    }

    private void onFragmentEvent(FragmentEvent fragmentEvent) throws Exception {
        switch (fragmentEvent) {
            // A START after a background message does the deferred removeConversation once and
            // clears the flag.
            case START: {
                inBackground = false;
                if (needsReadSync) {
                    ConversationManager.getInstance(subBiz)
                            .removeConversation(conversation, null);

                    needsReadSync = false;
                }
                break;
            }
            // STOP only records the background state; falling into default has no further effect.
            case STOP: {
                inBackground = true;
            }
            default:
                break;
        }
    }
}
