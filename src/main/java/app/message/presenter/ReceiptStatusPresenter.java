/*
 * Acts on messages that require a receipt, have a receipt status and are not yet receipted; it
 * returns early on a null message or a failed check. For each such message it fetches the
 * message's conversation under the stored sub-biz on the IO scheduler and drops a null result. It
 * then passes the conversation and message to ChatMessageManager.deleteMessageLocal. The outcome
 * is only logged, at info level on success and at error level on failure.
 */
package app.message.presenter;

import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import im.chat.ChatMessageManager;
import com.velbeno.gifshow.message.conversation.SubBizConversations;
import app.logging.ErrorLogger;

import app.scheduler.SchedulerHolder;

import io.reactivex.ObservableSource;

import app.conversation.ConversationIdResolver;

public class ReceiptStatusPresenter extends PresenterV2 {
    public static final String TAG = "ReceiptStatusPresenter";
    public KwaiMsg message;
    public String subBiz;

    @Override
    public void D() {
        super.D();
        message = (KwaiMsg)K("LIST_ITEM");
        subBiz = (String)K("SUBBIZ");
    }

    @Override
    public void Y() {
        super.Y();
        if (message == null) {
            return;
        }
        if (!message.receiptRequired()) {
            return;
        }
        if (message.getReceiptStatus() == null) {
            return;
        }
        if (message.getReceiptStatus().hasReceipted()) {
            return;
        }
        // The chain runs on the IO scheduler. The subscription is handed to s together with both
        // handlers.
        s(SubBizConversations.of(subBiz)
                .fetchConversation(new ConversationIdResolver(0, message.getTargetType(), message.getTarget()))
                .filter(conversation -> isConversationPresent(conversation))
                .flatMap(conversation -> sendReceiptRequest(conversation))
                .subscribeOn(SchedulerHolder.IO_SCHEDULER)
                .subscribe(val -> {
                    onReceiptSuccess(val);
                }, error -> {
                    onReceiptError(error);
                }));
    }

    public static boolean isConversationPresent(KwaiConversation conversation) throws Exception {
        // Used as a filter, so a null conversation ends the chain before the flatMap step.
        return conversation != null ? true : false;
    }

    private ObservableSource<Boolean> sendReceiptRequest(KwaiConversation conversation) throws Exception {
        // Returns the Boolean observable from deleteMessageLocal for this conversation and the
        // bound message, using the manager for the stored sub-biz.
        return ChatMessageManager.getInstance(subBiz).deleteMessageLocal(conversation, message);
    }

    public static void onReceiptSuccess(Boolean aBoolean) throws Exception {
        ErrorLogger.info(TAG, "receipt message status success");
    }

    public static void onReceiptError(Throwable throwable) throws Exception {
        ErrorLogger.error(TAG, "receipt message status error", throwable);
    }
}
