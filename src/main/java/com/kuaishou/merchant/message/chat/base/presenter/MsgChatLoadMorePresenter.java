/*
 * Triggers paging of a chat message list from scroll movement. Scrolling with positive dy near the
 * last adapter position asks the page list for an older page, gated by the tips helper's load-more
 * flag. Scrolling with negative dy pings remindUpdater on every callback. Once no older pages
 * remain and one of the first five items is visible, it also pushes into loadMoreSubject, which is
 * throttled to one refreshLatest call per 500 ms. The page-list listener hides the loading tip on
 * finish or error and, in load mode 1 with newer pages available, posts a MsgListAction to the
 * bridge subject. Y registers the listeners and c0 removes them.
 */
package com.kuaishou.merchant.message.chat.base.presenter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.merchant.message.chat.base.MsgChatPageList;
import com.kuaishou.merchant.message.chat.base.data.MsgListAction;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import im.chat.ChatMessageManager;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import log.ChatLogger;
import app.chat.message.ChatMessageAdapter;
import app.pagelist.PageListListener;
import tips.MsgChatAdapterHelper;
import util.CollectionUtils2;

public class MsgChatLoadMorePresenter extends PresenterV2 {

    public static final String TAG = "MsgChatLoadMorePresenter";

    /**
     * Together with targetId and subBiz, this picks the conversation whose stored messages
     * hasMessages reads from ChatMessageManager.
     */
    public int targetType;
    public String targetId;
    @Nullable
    public String subBiz;
    @Nullable
    public MsgChatPageList pageList;
    public RecyclerView recyclerView;
    public ChatMessageAdapter adapter;
    public MsgChatAdapterHelper tipsHelper;
    public Subject<MsgListAction> actionSubject;
    public Subject<Object> remindUpdater;

    /**
     * Created in the constructor so it exists before Y subscribes to it. Every near-top upward
     * scroll emits into it, and the throttle downstream decides which emissions reach
     * refreshLatest.
     */
    public Subject<Object> loadMoreSubject;
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only the sign of dy matters, and a dy of 0 does nothing. The remindUpdater ping
            // fires on every upward callback, not only when a refresh is triggered.
            if (dy > 0) {
                loadMoreIfNeeded(recyclerView);
            } else if (dy < 0) {
                loadPreviousIfNeeded(recyclerView);
                remindUpdater.onNext(new Object());
            }
        }
    };

    public final PageListListener loadListener = new PageListListener() {
        @Override
        public void onFinishLoading(boolean isEmpty, boolean isFirstPage) {
            tipsHelper.hideLoading();

            // Posts the action only when the page list exists, reports that newer pages can be
            // loaded and has loadMode equal to 1.
            if (pageList != null && pageList.canLoadNewer()) {
                if (pageList.loadMode == 1) {
                    actionSubject.onNext(new MsgListAction(4));
                }
            }
        }

        @Override
        public void onStartLoading(boolean isEmpty, boolean isFirstPage) {
        }

        @Override
        public void onError(boolean isEmpty, Throwable error) {
            tipsHelper.hideLoading();
            // The loading tip is hidden here as on success, so it does not stay up after a failed
            // page; the failure is logged with the conversation id.
            ChatLogger.error(TAG, "chat load fail", targetId, error);
        }

        @Override
        public void onChanged(boolean isEmpty) {
            PageListListener.super.onChanged(isEmpty);
        }
    };

    public MsgChatLoadMorePresenter() {
        loadMoreSubject = PublishSubject.create();
    }

    @Override
    public void D() {
        recyclerView = J(RecyclerView.class);
        actionSubject = K("PRESENTER_BRIDGE");
        remindUpdater = K("REMIND_UPDATER");
        adapter = K("ADAPTER");
        tipsHelper = K("TIPS_HELPER");

        // pageList and subBiz are read with O instead of K and are declared @Nullable; pageList is
        // null-checked in Y, c0 and the finish callback.
        pageList = O("PAGE_LIST");
        targetType = K("TARGET_TYPE");
        targetId = K("TARGET_ID");
        subBiz = O("SUBBIZ");
    }

    @Override
    public void Y() {
        super.Y();
        if (pageList != null) {
            pageList.addListener(loadListener);
        }

        // Removing before adding keeps a single registration of the same listener instance even if
        // Y runs more than once.
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
        // throttleFirst(500 ms): a trigger at 0 ms runs refreshLatest, triggers at 100 and 400 ms
        // are dropped, and one at 600 ms runs again. Errors go to ignoreError, which does nothing
        // with them.
        s(loadMoreSubject
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(loadMoreOrder -> {
                    onThrottledTrigger(loadMoreOrder);
                }, MsgChatLoadMorePresenter::ignoreError));

    }

    @Override
    public void c0() {
        super.c0();
        if (pageList != null) {
            pageList.removeListener(loadListener);
        }
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    private void onThrottledTrigger(Object order) throws Exception {
        pageList.refreshLatest();
    }

    public static void ignoreError(Throwable throwable) throws Exception {
    }

    public boolean hasMessages() {
        List<KwaiMsg> dataListFromDB = ChatMessageManager.getInstance(subBiz).getMessageList(new KwaiConversation(targetType, targetId));
        // True only when both the adapter list and the stored list for the conversation are
        // non-empty; either being empty stops both scroll checks.
        return !CollectionUtils2.isEmpty(adapter.getList()) && !CollectionUtils2.isEmpty(dataListFromDB);
    }

    public final void loadMoreIfNeeded(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // No attached children, or no messages, means there is nothing to page.
        if (layoutManager.getChildCount() <= 0 || !hasMessages()) {
            return;
        }
        long count = adapter.getItemCount();
        long lastItemPosition = layoutManager.findLastVisibleItemPosition();
        // when the last item is visible
        if (lastItemPosition == count || lastItemPosition == count - 1) {
            if (!tipsHelper.isLoadMoreEnabled()) {
                return;
            }
            // Load-more is switched off before requesting, so later scroll callbacks return at the
            // check above until the flag is turned back on. This keeps a burst of scroll events
            // from requesting many pages.
            tipsHelper.setLoadMoreEnabled(false);
            if (!pageList.isLoading()) {
                pageList.loadOlderPage();
            }
        }
    }

    public final void loadPreviousIfNeeded(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager.getChildCount() <= 0 || !hasMessages()) {
            return;
        }
        // While older pages can still be loaded, this path does nothing; the near-top refresh runs
        // only once the older side is exhausted.
        if (pageList.canLoadOlder()) {
            return;
        }
        long firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // when the list is scrolled close to its top
        if (firstVisibleItemPosition < 5 && !pageList.isLoading()) {
            loadMoreSubject.onNext(new Object());
        }
    }
}
