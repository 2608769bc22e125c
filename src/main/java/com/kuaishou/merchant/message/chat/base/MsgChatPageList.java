/*
 * Loads pages of one conversation's messages from the ChatMessageManager of a single subBiz and
 * emits them as MessageListState on the ImThreads scheduler. loadMode picks the source in
 * createPageSource: cached messages first, older messages from a given seq, or the latest
 * messages. The public loaders therefore set the mode before calling startLoad. Each successful
 * load emits the manager's full message list for the conversation rather than just the new page,
 * and appendItems replaces the shown list with a sorted, filtered copy. The load callbacks also
 * write the shared isStart, isEnd, seq and lastLoadedCount fields.
 */
package com.kuaishou.merchant.message.chat.base;

import androidx.annotation.IntDef;

import com.kuaishou.merchant.core.mvp.page.RetrofitPageList;
import com.kuaishou.merchant.core.mvp.recycler.monitor.LazyMVPPageMonitor;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiLoadMessageCallback;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.log.utils.ExceptionHandler;
import com.velbeno.gifshow.message.exception.KwaiIMException;

import app.cache5.ImThreads;

import util.CollectionUtils2;

import app.flag.FeatureFlags;

import chat.common.MessageListState;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import im.chat.ChatMessageManager;

import merchant.msgbackup.MsgBackupStrategy;

public class MsgChatPageList extends RetrofitPageList<MessageListState, KwaiMsg> {
    public static final String TAG = "MsgChatPageList";
    public static final int DIRECTION_LATEST = 0;
    public static final int DIRECTION_OLDER = 1;
    public static final int DIRECTION_LOCAL = 2;
    /**
     * Read when a page source is built and by the callbacks; resolveLocalMessages may switch
     * DIRECTION_LOCAL to DIRECTION_LATEST.
     */
    @DIRECTION
    public int loadMode = DIRECTION_LATEST;
    /**
     * Starts true, so canLoadOlder is false until a latest-mode load stores its hasMore here.
     */
    public boolean isStart = true;
    public boolean isEnd = false;
    /**
     * -1 means no start seq; createPageSource takes the older-from-seq path only when seq is above
     * 0.
     */
    public long seq = -1L;
    public String subBiz;
    public int conversationType;
    public String targetId;
    public KwaiConversation conversation;
    public LazyMVPPageMonitor monitor;
    /**
     * Orders the newest seq first; see compareMessages.
     */
    public static final Comparator<KwaiMsg> MESSAGE_COMPARATOR = MsgChatPageList::compareMessages;
    /**
     * Size of the full list from the last successful load through loadMessages; the older-from-seq
     * path does not update it.
     */
    public int lastLoadedCount;
    /**
     * Reset at construction and on each createPageObservable call.
     */
    public long lastQueryTime;

    public MsgChatPageList(int conversationType, String targetId, String subBiz, LazyMVPPageMonitor monitor) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.subBiz = subBiz;
        // The conversation, keyed by type and target id, is fixed for the page list's lifetime.
        this.conversation = new KwaiConversation(conversationType, targetId);
        this.lastQueryTime = System.currentTimeMillis();
        this.monitor = monitor;
    }

    /**
     * Static accessors used from the anonymous callbacks; the setters below return the value they
     * stored.
     */
    public static KwaiConversation getConversation(MsgChatPageList pageList) {
        return pageList.conversation;
    }

    public static String getSubBiz(MsgChatPageList pageList) {
        return pageList.subBiz;
    }

    public static int setLastLoadedCount(MsgChatPageList pageList, int count) {
        pageList.lastLoadedCount = count;
        return count;
    }

    public static long setSeq(MsgChatPageList pageList, long seq) {
        pageList.seq = seq;
        return seq;
    }

    /**
     * Sorts nulls first, then by seq descending, then by outbound status ascending; for example,
     * seq 7 against seq 5 returns -1, so 7 comes first.
     */
    public static int compareMessages(KwaiMsg a, KwaiMsg b) {
        // 若a为null且b不为null，则a排在b前面
        if (a == null && b != null) {
            return -1;
        }

        // 若a不为null且b为null，则a排在b后面
        if (a != null && b == null) {
            return 1;
        }

        // 若a、b均为null，则a、b顺序不变
        if (a == null && b == null) {
            return 0;
        }

        if (a.getSeq() > b.getSeq()) {
            return -1;
        } else if (a.getSeq() < b.getSeq()) {
            return 1;
        }

        // 相同seq消息，按发送状态升序排列
        if (a.getOutboundStatus() < b.getOutboundStatus()) {
            return -1;
        } else if (a.getOutboundStatus() > b.getOutboundStatus()) {
            return 1;
        }
        return 0;
    }

    public final Observable createPageObservable(int direction) {
        if (PatchProxy.isSupport(MsgChatPageList.class)) {
            Object patchObservable = PatchProxy.applyOneRefs(direction, this, MsgChatPageList.class, "2");
            if (patchObservable != PatchProxyResult.class) {
                return (Observable) patchObservable;
            }
        }
        // startTime feeds the debug timing toasts in the callbacks.
        lastQueryTime = System.currentTimeMillis();
        long startTime = System.currentTimeMillis();
        // The load starts only on subscription, because Observable.create defers the lambda; the
        // result is then passed through the page monitor.
        return Observable.create((ObservableEmitter<MessageListState> emitter) -> this.loadMessages(direction, startTime, emitter))
                .subscribeOn(ImThreads.defaultScheduler)
                .compose(this::applyMonitor);
    }

    private ObservableSource applyMonitor(Observable upstream) {
        return this.monitor.wrapObservable(upstream);
    }

    private void loadMessages(int direction, long startTime, ObservableEmitter emitter) throws Exception {
        // Requests 20 messages; every direction except DIRECTION_OLDER passes true as the third
        // argument.
        ChatMessageManager.getInstance(subBiz).loadLatestMessages(conversation, 20, direction != DIRECTION_OLDER, new KwaiLoadMessageCallback() {
            @Override
            public void onSuccess(boolean hasMore, List<KwaiMsg> msgList) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidTwoRefs(hasMore, msgList, this, getClass(), "2")) {
                    return;
                }
                // The emitted list is the manager's whole list for the conversation, not msgList
                // from the callback.
                List<KwaiMsg> sortedList = ChatMessageManager.getInstance(subBiz).getMessageList(conversation);
                // hasMore goes to isStart in latest mode and to isEnd in older mode; local mode
                // changes neither.
                if (loadMode == 0) {
                    isStart = hasMore;
                } else if (loadMode == 1) {
                    isEnd = hasMore;
                }
                MessageListState messageListState = new MessageListState();
                messageListState.messages = sortedList;
                if (FeatureFlags.isFeatureEnabled()) {
                    ToastUtils.showDebugToast("msg load success:" + (System.currentTimeMillis() - startTime));
                }
                // Emitting is skipped once the subscriber has disposed.
                if (!emitter.isDisposed()) {
                    emitter.onNext(messageListState);
                    emitter.onComplete();
                }
                // Recorded even when the emitter was already disposed.
                MsgChatPageList.setLastLoadedCount(MsgChatPageList.this, sortedList.size());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidTwoRefs(errorCode, errorMsg, this, getClass(), "1")) {
                    return;
                }
                if (!emitter.isDisposed()) {
                    emitter.onError(new KwaiIMException(errorCode, errorMsg));
                }
                if (FeatureFlags.isFeatureEnabled()) {
                    ToastUtils.showDebugToast("msg load error:" + (System.currentTimeMillis() - startTime));
                }
            }
        });
    }

    private List loadLocalMessages() throws Exception {
        List<KwaiMsg> msgList = ChatMessageManager.getInstance(subBiz).getMessageList(conversation);
        // A null list becomes an empty one, because RxJava 2's fromCallable rejects a null result.
        return msgList == null ? Collections.emptyList() : msgList;
    }

    /**
     * 本地消息不足一页时，改为拉取最新消息
     */
    private ObservableSource<MessageListState> resolveLocalMessages(List msgList) throws Exception {
        // For example, 12 cached messages switch loadMode to DIRECTION_LATEST and fetch from the
        // manager, while 20 or more are emitted directly without a fetch.
        if (CollectionUtils2.isEmpty(msgList) || msgList.size() < 20) {
            loadMode = DIRECTION_LATEST;
            return createPageObservable(loadMode);
        }
        MessageListState messageListState = new MessageListState();
        messageListState.messages = msgList;
        return Observable.just(messageListState);
    }

    private void loadOlderMessages(ObservableEmitter<MessageListState> emitter) throws Exception {
        // Starts one below the stored seq for 20 messages; for example, loadOlderFromSeq(100)
        // queries from 99.
        ChatMessageManager.getInstance(subBiz).loadMessages2(conversation, this.seq - 1L, 20, false, new KwaiLoadMessageCallback() {
            @Override
            public void onSuccess(boolean hasMore, List<KwaiMsg> messages) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidTwoRefs(hasMore, messages, this, getClass(), "2")) {
                    return;
                }
                List<KwaiMsg> sortedList = ChatMessageManager.getInstance(MsgChatPageList.getSubBiz(MsgChatPageList.this)).getMessageList(MsgChatPageList.getConversation(MsgChatPageList.this));
                if (loadMode == 0) {
                    isStart = hasMore;
                } else if (loadMode == 1) {
                    isEnd = hasMore;
                }
                // With seq cleared to -1, the next older load goes through createPageObservable
                // unless loadOlderFromSeq sets a new seq.
                MsgChatPageList.setSeq(MsgChatPageList.this, -1L);
                MessageListState messageListState = new MessageListState();
                messageListState.messages = sortedList;
                if (!emitter.isDisposed()) {
                    emitter.onNext(messageListState);
                    emitter.onComplete();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidTwoRefs(errorCode, errorMsg, this, getClass(), "1")) {
                    return;
                }
                if (!emitter.isDisposed()) {
                    emitter.onError(new KwaiIMException(errorCode, errorMsg));
                }
            }
        });
    }

    @Override
    public Observable<MessageListState> createPageSource() {
        Object patchObservable = PatchProxy.apply(null, this, MsgChatPageList.class, "1");
        if (patchObservable != PatchProxyResult.class) {
            return (Observable) patchObservable;
        }
        // Local mode reads the cache and may fall through to a fetch. Older mode with seq above 0
        // uses loadOlderMessages. Any other case, including older mode with no seq, uses
        // createPageObservable with the current mode.
        return (loadMode == DIRECTION_LOCAL) ? Observable.fromCallable(this::loadLocalMessages).flatMap(this::resolveLocalMessages).subscribeOn(ImThreads.defaultScheduler) : ((loadMode == DIRECTION_OLDER && seq > 0L) ? Observable.create(this::loadOlderMessages).subscribeOn(ImThreads.defaultScheduler) : createPageObservable(loadMode));
    }

    @Override
    public boolean hasMorePages(MessageListState data) {
        // Always true; paging limits are exposed through canLoadOlder and canLoadNewer, which read
        // isStart and isEnd.
        return true;
    }

    public boolean canLoadOlder() {
        return !this.isStart;
    }

    public boolean canLoadNewer() {
        return !this.isEnd;
    }

    public void loadOlderPage() {
        if (PatchProxy.applyVoid(null, this, MsgChatPageList.class, "5")) {
            return;
        }
        this.loadMode = DIRECTION_OLDER;
        startLoad();
    }

    public void loadOlderFromSeq(long startSeq) {
        if (PatchProxy.isSupport(MsgChatPageList.class)
                && PatchProxy.applyVoidOneRefs(startSeq, this, MsgChatPageList.class, "6")) {
            return;
        }
        // Unlike loadOlderPage, this sets seq so that createPageSource takes the loadOlderMessages
        // path, and it clears the loading state before starting.
        this.loadMode = DIRECTION_OLDER;
        this.seq = startSeq;
        this.setLoading(false);
        startLoad();
    }

    public void refreshLatest() {
        if (PatchProxy.applyVoid(null, this, MsgChatPageList.class, "3")) {
            return;
        }
        this.loadMode = DIRECTION_LATEST;
        startLoad();
    }

    public void loadLocalFirst() {
        if (PatchProxy.applyVoid(null, this, MsgChatPageList.class, "4")) {
            return;
        }
        // Cache-first load; resolveLocalMessages may turn it into a latest fetch, leaving loadMode
        // at DIRECTION_LATEST.
        this.loadMode = DIRECTION_LOCAL;
        startLoad();
    }

    @Override
    public void appendItems(MessageListState messageListState, List<KwaiMsg> allMessageList) {
        if (PatchProxy.applyVoidTwoRefs(messageListState, allMessageList, this, MsgChatPageList.class, "7")) {
            return;
        }
        // The target list is cleared and rebuilt each time, since every load emits the whole
        // conversation.
        allMessageList.clear();
        // Sorting a copy leaves messageListState.messages in its original order.
        List<KwaiMsg> sortedList = new ArrayList<>(messageListState.messages);
        if (!CollectionUtils2.isEmpty(messageListState.messages)) {
            Collections.sort(sortedList, MESSAGE_COMPARATOR);
            for (KwaiMsg msg : sortedList) {
                if (msg == null) {
                    // Null entries are reported and dropped; the comparator has already put them
                    // first.
                    ExceptionHandler.handleCaughtException(new KwaiIMException(-3, "msg is null"));
                } else {
                    // Messages are checked against the backup strategy only when it has a hidden
                    // list, and matching ones are skipped.
                    if (MsgBackupStrategy.getInstance().hasHiddenList()) {
                        if (MsgBackupStrategy.getInstance().shouldHideMsg(msg)) {
                            continue;
                        }
                    }
                    allMessageList.add(msg);
                }
            }
        }
    }

    @IntDef({DIRECTION_LATEST, DIRECTION_OLDER, DIRECTION_LOCAL})
    public @interface DIRECTION {
    }
}
