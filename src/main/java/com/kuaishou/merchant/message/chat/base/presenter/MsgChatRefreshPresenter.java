/*
 * Connects an optional MsgChatPageList to an optional RefreshLayout for the chat list. In Y it
 * adds pageListListener, disables the layout when PageConfig forbids pull to refresh, starts an
 * initial refreshLatest and installs the refresh callbacks; c0 removes the page-list listener and
 * the refresh callback. Each finished load stops the spinner, shows the refresh view only once no
 * older messages remain, and pushes the loaded items to messageUpdater. A pull with no network
 * only clears the spinner.
 */
package com.kuaishou.merchant.message.chat.base.presenter;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.message.chat.base.MsgChatPageList;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.library.widget.refresh.RefreshLayout;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import pageconfig.PageConfig;

import app.pagelist.PageListListener;

import utils.NetworkUtils2;

import io.reactivex.subjects.Subject;

import java.util.List;

public class MsgChatRefreshPresenter extends PresenterV2 {

    @Nullable
    public MsgChatPageList pageList;
    @Nullable
    public RefreshLayout refreshLayout;

    public Subject<Pair<Integer, List<KwaiMsg>>> messageUpdater;

    public final RefreshStatusListener refreshStatusListener = new RefreshStatusListener();
    public final RefreshListener2 refreshListener = new RefreshListener2();
    public final PageConfig config;
    public boolean pendingRefresh;
    public boolean pullToRefreshEnabled = true;

    public MsgChatRefreshPresenter(PageConfig config) {
        // Takes the pull-to-refresh flag from the same config.
        this(config, config.allowPullToRefresh());
    }

    public MsgChatRefreshPresenter(PageConfig config, boolean pullToRefresh) {
        this.config = config;
        this.pullToRefreshEnabled = pullToRefresh;
    }

    public final boolean isPullToRefreshAllowed() {
        return config.allowPullToRefresh();
    }

    @Override
    public void D() {
        refreshLayout = M(RefreshLayout.class);
        pageList = (MsgChatPageList) O("PAGE_LIST");
        messageUpdater = (Subject<Pair<Integer, List<KwaiMsg>>>) K("MSG_UPDATER");
    }

    @Override
    public void Y() {
        super.Y();
        if (pageList != null) {
            pageList.addListener(pageListListener);
        }
        // Decided from config alone. When it forbids pulling, the layout is disabled, but the
        // listeners below are still installed.
        if (!isPullToRefreshAllowed()) {
            if (refreshLayout != null) {
                refreshLayout.setEnabled(false);
            }
        }
        if (pageList != null) {
            // Starts loading at once, and pageListListener, added just above, receives the finish
            // of this first load.
            pageList.refreshLatest();
        }
        if (refreshLayout != null) {
            refreshLayout.setNestedScrollingEnabled(true);
            refreshLayout.setOnRefreshListener(refreshListener);
            refreshLayout.setOnRefreshStatusListener(refreshStatusListener);
        }
    }

    @Override
    public void c0() {
        super.c0();
        if (pageList != null) {
            pageList.removeListener(pageListListener);
        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
        }
    }


    public final PageListListener pageListListener = new PageListListener() {

        @Override
        public void onStartLoading(boolean fromRefresh, boolean empty) {

        }

        @Override
        public void onFinishLoading(boolean fromRefresh, boolean empty) {
            refreshLayout.setRefreshing(false);
            // Passes the negation of canLoadOlder, so the refresh view is shown only when no older
            // page is left.
            refreshLayout.setShowRefreshView(!pageList.canLoadOlder());
            // Sends the full current item list, not just the newly loaded page, paired with 2 as
            // the first element.
            messageUpdater.onNext(new Pair<>(2, pageList.getItems()));
        }

        @Override
        public void onError(boolean fromRefresh, Throwable error) {
            refreshLayout.setRefreshing(false);
        }

    };

    public class RefreshListener2 implements RefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // Connectivity is checked first; without a network the spinner is cleared and no load
            // starts.
            if (!NetworkUtils2.isNetworkConnected(App.Companion.getInstance().getApplication())) {
                refreshLayout.setRefreshing(false);
                return;
            }
            refreshLayout.setRefreshing(true);
            // The spinner is set before the load, and onFinishLoading or onError turns it off
            // again.
            pageList.refreshLatest();
        }
    }


    public class RefreshStatusListener implements RefreshLayout.OnRefreshStatusListener {
        @Override
        public void refreshComplete() {

        }
    }

}
