/*
 * Keeps a chat's message RecyclerView in step with its paged message list and tries to keep the
 * user's view in place after each reload. Actions arriving on presenterBridge are handled on the
 * main thread: they run load-finished handling, replace the adapter list through
 * updateListAndScroll, or look up a message seq off the main thread and then scroll to it. When a
 * page finishes loading, a fixed handler action is emitted on handlerBridge. State shared through
 * ValueHolders links these paths: skipMessageSeq marks a message to land on after the next reload,
 * scrollFlag is raised briefly during a programmatic scroll, and firstUnreadMessageSeq is cleared
 * when the latest page is refreshed. layoutManager is only assigned in Y, so every scrolling
 * method depends on that having run first.
 */
package com.kuaishou.merchant.message.chat.base.presenter;

import android.annotation.SuppressLint;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.HeaderFooterAdapter;
import app.chat.message.ChatMessageAdapter;
import com.kuaishou.merchant.core.rxbus.RxBus;
import com.kuaishou.merchant.message.chat.AbstractCustomerServiceFragment;
import com.kuaishou.merchant.message.chat.base.MsgChatPageList;
import com.kuaishou.merchant.message.chat.base.data.MsgHandlerAction;
import com.kuaishou.merchant.message.chat.base.data.MsgListAction;
import com.kuaishou.merchant.message.chat.base.util.event.RxEvent;
import com.kuaishou.merchant.message.chat.keyboard.voice.VoiceRecordDialog;
import com.kuaishou.merchant.message.util.IMConversationUtil;
import com.kwai.emotionsdk.core.EmotionManagerInternal;
import com.kwai.emotionsdk.widget.KEmojiEditText;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.velbeno.gifshow.message.network.ExceptionHandlingConsumer;
import com.velbeno.retrofit.model.KwaiException;

import environment.AppEnvironment;

import im.chat.ChatMessageManager;

import imkey.ConversationIdResolver;

import app.cache5.ImThreads;

import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

import app.pagelist.PageListListener;

import panel.PanelSwitcher;

import app.bind.ValueHolder;

import app.config3.ViewIds;

import scheduler.SchedulerHolder;

import tips.MsgChatAdapterHelper;

import app.util.ViewBinder;

/**
 * 消息聊天列表更新逻辑
 */
public class MsgChatListPresenter extends PresenterV2 {

    @Nullable
    public MsgChatPageList pageList;
    @Nullable
    public boolean pageFromConversation;
    @Nullable
    public String subBiz;
    public ChatMessageAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Set to true while scrollToSeqReady scrolls the list, and set back to false 100 ms later.
     */
    public ValueHolder<Boolean> scrollFlag;
    /**
     * Seq of a message to pin at the top after the next list update; a negative value means none.
     * updateListAndScroll reads it and resets it to -1.
     */
    public ValueHolder<Long> skipMessageSeq;
    public ValueHolder<Long> firstUnreadMessageSeq;
    public ValueHolder<Boolean> firstPageFlag;
    public ValueHolder<PanelSwitcher> switchPanelUtil;
    public Subject<Pair<Integer, List<KwaiMsg>>> msgUpdater;
    public Subject<KwaiConversation> conversationUpdater;
    public Subject<MsgListAction> presenterBridge;
    public Subject<MsgHandlerAction> handlerBridge;
    public Subject<Object> remindUpdater;
    public MsgChatAdapterHelper tipsHelper;
    public LinearLayoutManager layoutManager;
    /**
     * Client seq of adapter item 0, recorded when that item was fully visible, so it can be found
     * again by identity once the list is replaced.
     */
    public long firstItemClientSeq;
    public KEmojiEditText emojiEditText;
    public VoiceRecordDialog voiceRecordDialog;

    public AbstractCustomerServiceFragment fragment;
    public int targetType;
    public String targetId;


    /**
     * One-shot retry listener. updateListAndScroll registers it when called during layout
     * computation. At the first idle scroll state it removes itself and reruns the update, unless
     * the activity is gone or finishing.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Removed before the retry, so a retry that is deferred again registers the
                // listener afresh instead of leaving the old registration attached.
                MsgChatListPresenter.this.recyclerView.removeOnScrollListener(this);
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                updateListAndScroll();
            }
        }
    };

    public PageListListener pageListener = new PageListListener() {
        @Override
        public void onChanged(boolean isEmpty) {
        }

        @Override
        public void onStartLoading(boolean isRefresh, boolean isEmpty) {
        }

        @Override
        public void onFinishLoading(boolean isRefresh, boolean isEmpty) {
            // Forwards the fixed codes 1 and 100 to whatever subscribes to handlerBridge whenever
            // loading ends, whether it was a refresh or not.
            MsgHandlerAction msgHandlerAction = new MsgHandlerAction(1);
            msgHandlerAction.mHandlerMsg = 100;
            handlerBridge.onNext(msgHandlerAction);
        }

        @Override
        public void onError(boolean isRefresh, Throwable error) {
            // Only KwaiException errors are printed; every other error is dropped without output.
            if (error instanceof KwaiException) {
                error.printStackTrace();
            }
        }
    };

    @Override
    public void D() {
        adapter = K("ADAPTER");
        fragment = (AbstractCustomerServiceFragment) K("FRAGMENT");
        targetType = K("TARGET_TYPE");
        targetId = K("TARGET_ID");
        recyclerView = J(RecyclerView.class);
        presenterBridge = K("PRESENTER_BRIDGE");
        tipsHelper = K("TIPS_HELPER");
        msgUpdater = K("MSG_UPDATER");
        conversationUpdater = K("CONVERSATION_UPDATER");
        scrollFlag = R("IS_SCROLL");
        pageList = O("PAGE_LIST");
        pageFromConversation = P("PAGE_FROM_CONVERSATION", Boolean.class);
        subBiz = O("SUBBIZ");
        firstPageFlag = R("IS_FIRST_PAGE");
        skipMessageSeq = R("SKIP_MESSAGE_SEQ");
        firstUnreadMessageSeq = R("FIRST_UNREAD_MESSAGE_SEQ");
        handlerBridge = K("HANDLER_BRIDGE");
        switchPanelUtil = R("SWITCH_PANEL_UTIL");
        remindUpdater = K("REMIND_UPDATER");
    }

    /**
     * 跳转到指定seq
     *
     * @param item
     */
    public final void jumpToMessageSeq(long item) {
        // No reload happens when the target is not older than the first fully visible message; the
        // scroll is left to whatever is already shown.
        if (!shouldJumpToSeq(item)) {
            return;
        }
        // Clears this conversation in the subBiz message manager, marks the page list as both
        // start and end, then loads from the target seq toward older messages.
        final KwaiConversation conversation = new KwaiConversation(targetType, targetId);
        ChatMessageManager.getInstance(subBiz).clearConversation(conversation);
        pageList.isStart = true;
        pageList.isEnd = true;
        if (pageList != null) {
            pageList.loadOlderFromSeq(item);
        }
        // The next updateListAndScroll picks this up once the reloaded items are in the adapter,
        // and scrolls the matching message to offset 0.
        skipMessageSeq.set(item);
        tipsHelper.onJumpToMessage();
    }

    public void scrollToSeqAsync(String seq) {
        // The index lookup runs on ImThreads.defaultScheduler and the scroll on the main thread.
        // The empty consumer discards any error raised along the way.
        Single.fromCallable(() -> computeIndexBySeq(seq))
                .subscribeOn(ImThreads.defaultScheduler)
                .observeOn(SchedulerHolder.mainThread)
                .subscribe(index -> scrollToSeqReady(seq, index), Functions.emptyConsumer());
    }

    private Integer computeIndexBySeq(String seq) throws Exception {
        return findMessageIndex(seq);
    }

    /**
     * 滚动到指定消息，不在当前列表中时重新加载
     */
    private void scrollToSeqReady(String seq, Integer pos) throws Exception {
        // The lookup result can arrive after the fragment has detached; it is ignored in that
        // case.
        if (fragment.isDetached()) {
            return;
        }
        if (switchPanelUtil.get() != null) {
            switchPanelUtil.get().hidePanels();
        }
        scrollFlag.set(true);
        // pos comes from findMessageIndex and is checked against the root adapter count, which
        // includes headers and footers. An in-range pos scrolls directly and emits 0 on
        // remindUpdater. -1 or any out-of-range pos falls back to reloading around the seq.
        if (pos >= 0 && pos < fragment.getRootAdapter().getItemCount()) {
            recyclerView.scrollToPosition(pos);
            remindUpdater.onNext(0);
        } else {
            // 定位到点击的消息
            jumpToMessageSeq(Long.valueOf(seq));
        }
        // Runs in both branches, so the flag stays up for about 100 ms after any scroll this
        // method starts.
        recyclerView.postDelayed(this::resetScrollFlag, 100);
    }

    private void resetScrollFlag() {
        scrollFlag.set(false);
    }

    /**
     * Targets the root adapter's last position, which includes any footer; used as a delayed
     * second attempt after the first load.
     */
    private void scrollToBottom() {
        recyclerView.scrollToPosition(fragment.getRootAdapter().getItemCount() - 1);
    }

    /**
     * 若加载的列表和当前显示的不相同, 使用新列表并尝试恢复用户所见
     */
    public final void updateListAndScroll() {
        // The adapter must not be changed while RecyclerView computes layout, so the update waits
        // for the next idle scroll state.
        if (recyclerView.isComputingLayout()) {
            recyclerView.addOnScrollListener(scrollListener);
            return;
        }
        // Item count of the old list, read before setList replaces it. Later comparisons measure
        // how far the list grew or shrank against this value.
        int itemCountExceptHeaderFooter = adapter.getList().size();
        HeaderFooterAdapter rootAdapter = fragment.getRootAdapter();
        // The bottom counts as visible when the last fully visible position minus the header count
        // equals the last data index. Example: 2 headers and 10 items, last fully visible 11 → 11
        // − 2 = 9 = 10 − 1, so true. If no item is fully visible (position -1), the first visible
        // position is tested the same way.
        boolean isLastCompcompletelyVisible = itemCountExceptHeaderFooter > 0
                && (layoutManager.findLastCompletelyVisibleItemPosition()
                - rootAdapter.getHeaderCount() == itemCountExceptHeaderFooter - 1
                || (layoutManager.findLastCompletelyVisibleItemPosition() == -1
                && layoutManager.findFirstVisibleItemPosition()
                - rootAdapter.getHeaderCount() == itemCountExceptHeaderFooter - 1));
        // A pending jump applies only when the old list was non-empty and the seq is 0 or greater.
        boolean isSkipSeqExists =
                itemCountExceptHeaderFooter > 0 && skipMessageSeq.get() >= 0;
        boolean isFirstCompletelyVisible = itemCountExceptHeaderFooter > 0
                && layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
        if (isFirstCompletelyVisible) {
            firstItemClientSeq = adapter.getItem(0).getClientSeq();
        }

        // Records the top child's pixel offset and its message's client seq before the swap, so
        // the same message can be put back at the same offset afterwards.
        final View view = layoutManager.getChildAt(0);
        int top = 0;
        long topClientSeq = 0L;
        if (view != null) {
            top = view.getTop();
            int pos = layoutManager.getPosition(view);
            KwaiMsg targetMsg = adapter.getItem(pos);
            topClientSeq = targetMsg != null ? targetMsg.getClientSeq() : 0;
        }
        // The page list's items are copied into a new list, and msgUpdater receives it with code 2
        // before the adapter takes it.
        List<KwaiMsg> newList = new ArrayList<>(pageList.getItems());
        msgUpdater.onNext(new Pair<>(2, newList));
        adapter.setList(newList);
        adapter.notifyDataSetChanged();

        // Priority order: a pending jump first, then keeping to the bottom, then restoring the
        // earlier position.
        if (isSkipSeqExists) {
            int index = -1;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i).getSeq() == skipMessageSeq.get()) {
                    index = i;
                    break;
                }
            }
            // Cleared even when no match is found, so a stale seq cannot take effect on a later
            // update.
            skipMessageSeq.set(-1L);
            if (index != -1) {
                layoutManager.scrollToPositionWithOffset(index, 0);
            }
        } else if (isLastCompcompletelyVisible) {
            // to bottom when list bottom displayed
            //用户正在看列表底部
            if (fragment.getRootAdapter().getItemCount() > 1) {
                // A change of more than 2 items (e.g. 10 → 13) jumps straight to the end. A change
                // of up to 2 items, such as one new message, smooth-scrolls instead.
                if (Math.abs(newList.size() - itemCountExceptHeaderFooter) > 2) {
                    recyclerView.scrollToPosition(fragment.getRootAdapter().getItemCount() - 1);
                } else {
                    recyclerView.smoothScrollToPosition(fragment.getRootAdapter().getItemCount() - 1);
                }
            }
        } else {
            // An empty old list means nothing was shown yet: scroll to the end now and again 200
            // ms later.
            if (itemCountExceptHeaderFooter == 0) {
                recyclerView.scrollToPosition(fragment.getRootAdapter().getItemCount() - 1);
                recyclerView.postDelayed(this::scrollToBottom, 200);
            } else if (isFirstCompletelyVisible) {
                // Finds the old item 0 by client seq in the new list, falling back to position 0
                // if it is absent, and places it 100 px from the top.
                int firstCompletelyVisiblePos = 0;
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (adapter.getItem(i).getClientSeq() == firstItemClientSeq) {
                        firstCompletelyVisiblePos = i;
                        break;
                    }
                }
                layoutManager.scrollToPositionWithOffset(Math.max(firstCompletelyVisiblePos, 0),
                        100);
            } else if (newList.size() != itemCountExceptHeaderFooter) {
                // Runs only when the item count changed. The message that was at the top goes back
                // to its old pixel offset; if it is no longer in the list, nothing moves.
                int index = -1;
                //定位原先顶部显示的消息的位置
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (adapter.getItem(i).getClientSeq() == topClientSeq) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    layoutManager.scrollToPositionWithOffset(index, top);
                }
            }
        }
    }

    private void onConversationChanged(KwaiConversation conversation) throws Exception {
        conversationUpdater.onNext(conversation);
    }

    private void onFragmentEvent(FragmentEvent event)
            throws Exception {
        // Only STOP is handled; it closes any open voice record dialog.
        switch (event) {
            case STOP:
                dismissVoiceDialog();
                break;
        }
    }

    private void handleListAction(MsgListAction action) throws Exception {
        // Codes: 1 is load finished from the start; 2 and 4 are load finished otherwise; 5 scrolls
        // to action.mSeq; 3 replaces the list. Any other code is ignored.
        switch (action.mOpt) {
            case 1:
                onLoadFinished(true);
                break;
            case 2:
            case 4:
                onLoadFinished(false);
                break;
            case 5:
                scrollToSeqAsync(action.mSeq);
                break;
            case 3:
                updateListAndScroll();
                break;
        }
    }

    public final void onLoadFinished(boolean fromStart) {
        // The tips helper is told on every load finish. The refresh below runs only for a
        // from-start load when the page list is at its end.
        tipsHelper.onMessagesUpdated();
        if (!fromStart) {
            return;
        }
        if (pageList.isEnd) {
            final KwaiConversation conversation = new KwaiConversation(targetType, targetId);
            // Drops the cached conversation, resets the first unread seq to -1 and reloads the
            // latest page from the start.
            ChatMessageManager.getInstance(subBiz).clearConversation(conversation);
            firstUnreadMessageSeq.set(-1L);
            pageList.isStart = true;
            pageList.refreshLatest();
        }
    }

    public final void dismissVoiceDialog() {
        if (voiceRecordDialog != null) {
            voiceRecordDialog.dismiss();
            voiceRecordDialog = null;
        }
    }

    @Override
    public void N(View view) {
        super.N(view);
        emojiEditText = ViewBinder.findView(view, ViewIds.editor);
    }

    @Override
    @SuppressLint({"CheckResult", "RxJavaEmptyErrorConsumer", "RestrictedApi"})
    public void Y() {
        super.Y();
        // The cast needs the RecyclerView to use a LinearLayoutManager; otherwise a
        // ClassCastException is thrown here.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (pageList != null) {
            pageList.addListener(pageListener);
        }
        // Each conversation change is passed on to conversationUpdater; errors are discarded.
        s(IMConversationUtil.observeConversation(subBiz, new ConversationIdResolver(
                0, targetType, targetId
        )).subscribe(this::onConversationChanged, Functions.emptyConsumer()));
        s(fragment.lifecycle().subscribe(this::onFragmentEvent));
        // Null actions are filtered out before dispatch. An error still ends this subscription, as
        // RxJava terminates a stream on onError.
        s(presenterBridge.observeOn(SchedulerHolder.mainThread)
                .filter(MsgChatListPresenter::isNotNull)
                .subscribe(this::handleListAction, MsgChatListPresenter::ignoreError));
        // Emotion data is initialised only while the app environment is not yet initialised;
        // initialize() is called at the end of this method.
        if (!AppEnvironment.getInstance().isInitialized()) {
            EmotionManagerInternal.getInstance().initEmotion(false);
        }
        // This subscription is bound to the fragment lifecycle until DESTROY rather than handed to
        // s(). Its events are ignored and its errors go to ExceptionHandlingConsumer.
        RxBus.INSTANCE.observe(RxEvent.RxEventTag.class)
                .compose(RxLifecycle.bindUntilEvent(fragment.lifecycle(), FragmentEvent.DESTROY))
                .subscribe(MsgChatListPresenter::ignoreEvent,
                        new ExceptionHandlingConsumer());
        AppEnvironment.getInstance().initialize();
    }

    @Override
    public void Z() {
        super.Z();
    }

    @Override
    public void a0() {
        super.a0();
    }

    @Override
    public void c0() {
        super.c0();
        // Detaches the listener that Y registered on the same page list.
        if (pageList != null) {
            pageList.removeListener(pageListener);
        }
    }

    public List<KwaiMsg> getMessages() {
        return pageList.getItems();
    }

    /**
     * 遍历查找指定seq的messageIndex
     *
     * @param messageSeq 消息的seq
     * @return 下标， -1表示找不到
     */
    public final int findMessageIndex(String messageSeq) {
        List<KwaiMsg> messages = getMessages();
        // Scans from the last item backwards and returns the match's distance from the end, not
        // its list index. With 5 messages and a match at index 3, it returns 1. Seqs are compared
        // as decimal strings; -1 means no match.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (String.valueOf(messages.get(i).getSeq()).equals(messageSeq)) {
                return messages.size() - 1 - i;
            }
        }
        return -1;
    }

    public final boolean shouldJumpToSeq(long seq) {
        // A jump is allowed when no item is fully visible or the first one has no message.
        // Otherwise it is allowed only if the target seq is lower: 40 against a first visible seq
        // of 50 gives true.
        int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstVisiblePosition < 0) {
            return true;
        }
        KwaiMsg message = adapter.getItem(firstVisiblePosition);
        return message == null || seq < message.getSeq();
    }

    public static boolean isNotNull(MsgListAction action) throws Exception {
        return action != null;
    }

    public static void ignoreError(Throwable throwable) throws Exception {
    }

    public static void ignoreEvent(RxEvent.RxEventTag tag) throws Exception {
    }

}
