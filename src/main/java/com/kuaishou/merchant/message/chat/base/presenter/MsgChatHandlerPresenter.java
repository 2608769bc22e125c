/*
 * Serialises scroll and expand requests for the chat list through an Android Handler, so each
 * request code is pending at most once. Requests arrive as MsgHandlerAction items on
 * handlerBridge, observed on the main thread once Y subscribes: opt 1 schedules a code and opt 2
 * removes it. The fragment's lifecycle stream cancels pending work, with PAUSE dropping everything
 * and DESTROY_VIEW dropping MSG_SCROLL_TO_END. MessageHandler then scrolls the recycler view,
 * sends MsgListAction(3) into presenterBridge, or toggles expansion on a ChatMessageAdapter, each
 * only while the activity exists and is not finishing.
 */
package com.kuaishou.merchant.message.chat.base.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.merchant.core.mvp.recycler.RecyclerAdapter;
import com.kuaishou.merchant.message.chat.AbstractCustomerServiceFragment;
import com.kuaishou.merchant.message.chat.base.MsgChatPageList;
import com.kuaishou.merchant.message.chat.base.data.MsgHandlerAction;
import com.kuaishou.merchant.message.chat.base.data.MsgListAction;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.chat.message.ChatMessageAdapter;
import schedulers.SchedulerHolder;

import io.reactivex.subjects.Subject;

public class MsgChatHandlerPresenter extends PresenterV2 {

    /**
     * The largest number of items left for the animated scroll in scrollToLatest; longer distances
     * are first covered by a jump.
     */
    public static final int SCROLL_OFFSET = 10;

    public static final int MSG_SCROLL_TO_END = 100;
    public static final int MSG_SCROLL_TO_LATEST = 102;
    public static final int MSG_SCROLL_TO_BOTTOM = 104;
    public static final int MSG_TOGGLE_EXPANDED = 201;
    public static final int MSG_RESERVED_101 = 101;

    /**
     * Codes accepted by scheduleMessage and cancelMessages. They are also the Message.what values
     * handled by MessageHandler, which has no case for MSG_RESERVED_101.
     */
    @IntDef(value = {
            MSG_SCROLL_TO_END,
            MSG_SCROLL_TO_LATEST,
            MSG_SCROLL_TO_BOTTOM,
            MSG_RESERVED_101,
            MSG_TOGGLE_EXPANDED,
    })
    public @interface HandlerType {
    }

    public Subject<MsgListAction> presenterBridge;

    public AbstractCustomerServiceFragment fragment;
    public RecyclerView recyclerView;
    @Nullable
    public MsgChatPageList pageList;

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs the presenter.
     */
    public Handler handler = new MessageHandler();
    public Subject<MsgHandlerAction> handlerBridge;

    public RecyclerAdapter adapter;

    @Override
    public void D() {
        presenterBridge = (Subject<MsgListAction>) K("PRESENTER_BRIDGE");
        fragment = (AbstractCustomerServiceFragment) K("FRAGMENT");
        recyclerView = J(RecyclerView.class);
        pageList = (MsgChatPageList) O("PAGE_LIST");
        handlerBridge = (Subject<MsgHandlerAction>) K("HANDLER_BRIDGE");
        adapter = (RecyclerAdapter) K("ADAPTER");
    }

    public void scheduleMessage(@HandlerType int message) {
        // Once the fragment is no longer added, requests are dropped instead of queued.
        if (!fragment.isAdded()) {
            return;
        }
        // Deduplicates by code: while a message with this code is pending, further requests
        // collapse into it, so three quick MSG_SCROLL_TO_LATEST requests run scrollToLatest once.
        if (!handler.hasMessages(message)) {
            handler.obtainMessage(message).sendToTarget();
        }
    }

    @Override
    public void Y() {
        super.Y();
        s(fragment.lifecycle().subscribe(this::onFragmentEvent));
        // Null actions are filtered out, and errors go to an empty consumer instead of reaching
        // the default error handler.
        s(handlerBridge.observeOn(SchedulerHolder.mainThread).filter(action -> action != null)
                .subscribe(this::onHandlerAction, e -> {}));
    }

    private void onFragmentEvent(FragmentEvent event) throws Exception {
        switch (event) {
            case PAUSE:
                cancelAllMessages();
                break;
            case DESTROY_VIEW:
                cancelMessages(MSG_SCROLL_TO_END);
                break;
        }
    }

    private void onHandlerAction(MsgHandlerAction action) throws Exception {
        switch (action.mOpt) {
            // Opt 2 cancels and opt 1 schedules; any other opt value is ignored.
            case 2:
                cancelMessages(action.mHandlerMsg);
                break;
            case 1:
                scheduleMessage(action.mHandlerMsg);
                break;
        }
    }

    /**
     * Catches any exception from the recycler view and prints it, so it does not propagate out of
     * the posted runnable.
     */
    private void smoothScrollToPositionSafely(int position) {
        try {
            recyclerView.smoothScrollToPosition(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scrollToPositionSafely(int position) {
        try {
            recyclerView.scrollToPosition(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelAllMessages() {
        // A null token removes every pending message and callback on this handler, whatever its
        // code.
        handler.removeCallbacksAndMessages(null);
    }

    public final void cancelMessages(@HandlerType int message) {
        handler.removeMessages(message);
    }

    public final void scrollToLatest() {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        int lastCompleted = layoutManager.findLastCompletelyVisibleItemPosition();
        if (recyclerView.getAdapter() == null) {
            return;
        }
        int last = recyclerView.getAdapter().getItemCount() - 1;
        // Returns when the last item is already fully visible. With an empty adapter, last is -1
        // and findLastCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1), so it
        // returns here as well.
        if (lastCompleted >= last) {
            return;
        }
        // Jump close to the end first so the smooth scroll only covers a few items.
        int target = lastVisible;
        // Example: with 100 items (last 99) and last visible 50, the distance of 49 exceeds 10, so
        // the list jumps to 89 and then animates to 99. With last visible 95, target stays 95, no
        // jump is made, and only the animated scroll runs.
        if (last - lastVisible > SCROLL_OFFSET) {
            target = last - SCROLL_OFFSET;
        }
        if (target != lastVisible) {
            recyclerView.scrollToPosition(target);
        }
        // Posted rather than run directly, so the animated scroll starts on a later pass of the
        // main loop, after the jump has requested its layout.
        recyclerView.post(() -> smoothScrollToPositionSafely(last));
    }

    //2 不在最底部，滑到底，加载新消息。
    public final void scrollToBottom() {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Unlike scrollToLatest, this jumps straight to the last item without animation, through
        // scrollToPositionSafely.
        int lastCompleted = layoutManager.findLastCompletelyVisibleItemPosition();
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            int target = recyclerView.getAdapter().getItemCount() - 1;
            if (lastCompleted >= target) {
                return;
            }
            recyclerView.post(() -> scrollToPositionSafely(target));
        }
    }

    @SuppressLint("InjectUselessNullCheck")
    public final void loadLocalMessages() {
        if (pageList == null) {
            return;
        }
        // isEnd is cleared before each local reload, so a list earlier marked as ended loads
        // again.
        pageList.isEnd = false;
        pageList.loadLocalFirst();
    }

    public class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SCROLL_TO_END:
                    // While the recycler view is computing layout, the action is deferred to
                    // scrollListener, which sends it once scrolling is next idle.
                    if (recyclerView.isComputingLayout()) {
                        recyclerView.addOnScrollListener(scrollListener);
                    } else {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            presenterBridge.onNext(new MsgListAction(3));
                        }
                    }
                    break;
                case MSG_SCROLL_TO_LATEST:
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        scrollToLatest();
                        loadLocalMessages();
                    }
                    break;
                case MSG_SCROLL_TO_BOTTOM:
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        scrollToBottom();
                        loadLocalMessages();
                    }
                    break;
                case MSG_TOGGLE_EXPANDED:
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // Only a ChatMessageAdapter can toggle; with any other adapter this code
                        // does nothing.
                        if (adapter instanceof ChatMessageAdapter) {
                            ((ChatMessageAdapter)adapter).toggleExpanded();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Runs once per registration: on the first idle state it removes itself, then sends the
     * deferred MsgListAction(3) if the activity is still alive.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Refers to the outer field explicitly because the callback parameter has the same
                // name.
                MsgChatHandlerPresenter.this.recyclerView.removeOnScrollListener(this);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    presenterBridge.onNext(new MsgListAction(3));
                }
            }
        }
    };
}
