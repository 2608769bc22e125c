/*
 * Refetches basic user info for conversations near the visible part of the list whenever
 * ConversationListPresenter signals a reload on the shared subject. Signals are throttled, then
 * fetchVisibleUserInfo reads the fragment's page list and collects chat targets from type 2 rows
 * within 100 positions of the first visible row. Those targets are requested in one batch from
 * UserSimpleInfoManager. Nothing is requested when the network is down, the layout manager is not
 * linear, or no matching rows are found.
 */
package com.kuaishou.merchant.message.home.conversation.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.mvp.recycler.fragment.RecyclerFragment;
import com.kuaishou.merchant.message.home.data.QConversation;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;
import com.velbeno.gifshow.message.target.bean.IMChatTargetRequest;

import app.message.user.UserSimpleInfoManager;
import util.CollectionUtils2;
import utils.NetworkUtils2;
import scheduler.SchedulerHolder;
import logging.ErrorLogger;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ConversationUserInfoPresenter extends PresenterV2 {

    public static final String TAG = "ConversationUserInfoUpdatePresenter";
    /**
     * Window for throttleFirst: the first true signal fetches, and further signals within 5000 ms
     * are dropped.
     */
    public static final long THROTTLE_MS = 5000L;
    public static final int DELAY_MS = 200;
    public Consumer<Throwable> mErrorConsumer;
    public RecyclerFragment mFragment;
    public PublishSubject<Boolean> mUserInfoRefreshSubject;


    public static boolean isTrue(Boolean set) throws Exception {
        return set;
    }

    private void refreshUserInfo(Boolean ignore) throws Exception {
        fetchVisibleUserInfo();
    }

    public static void logUserInfoFailure(Throwable throwable) throws Exception {
        ErrorLogger.error(TAG, "getUserInfoFromNet fail", throwable);
    }

    @Override
    public void injectDependencies() {
        if (PatchProxy.applyVoid(null, this, ConversationUserInfoPresenter.class, "1")) {
            return;
        }
        mFragment = (RecyclerFragment) inject("MESSAGE_CONVERSATION_FRAGMENT");
        mErrorConsumer = (Consumer<Throwable>) inject("MESSAGE_CONVERSATION_ERROR_CONSUMER");
        mUserInfoRefreshSubject = (PublishSubject<Boolean>) inject("CONVERSATION_USER_INFO_REFRESH_OBSERVABLE");
    }

    @Override
    public void subscribeEvents() {
        if (PatchProxy.applyVoid(null, this, ConversationUserInfoPresenter.class, "2")) {
            return;
        }
        super.subscribeEvents();
        //会话数据刷新,刷新用户信息
        autoDispose(mUserInfoRefreshSubject.filter(ConversationUserInfoPresenter::isTrue)
                .throttleFirst(THROTTLE_MS, TimeUnit.MILLISECONDS)
                .subscribe(this::refreshUserInfo, mErrorConsumer));
    }

    public final void fetchVisibleUserInfo() {
        if (PatchProxy.applyVoid(null, this, ConversationUserInfoPresenter.class, "3")) {
            return;
        }
        if (!NetworkUtils2.isNetworkConnected(App.Companion.getInstance().getApplication())) {
            return;
        }
        RecyclerView recyclerView = mFragment.getRecyclerView();
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // With no visible row this is -1, which the clamping below turns into the range 0 up to at
        // most 99.
        int visibleItemPosition = ((LinearLayoutManager) (recyclerView.getLayoutManager())).findFirstVisibleItemPosition();

        //这里获取当前可见的前 100 位和后 100 位
        int itemStart = Math.max(0, visibleItemPosition - 100);
        // Example: first visible row 150 in a list of 400 gives rows 50 to 249, because the end is
        // exclusive; with 120 items it gives rows 50 to 119.
        int itemEnd = Math.min(mFragment.getPageList().getItems().size(), visibleItemPosition + 100);

        List items = mFragment.getPageList().getItems();
        if (CollectionUtils2.isEmpty(items)) {
            return;
        }
        List<IMChatTargetRequest> list = new ArrayList<>();
        for (int i = itemStart; i < itemEnd; i++) {
            // The cast requires every page-list item to be a QConversation; only rows of type 2
            // contribute a target.
            QConversation qConversation = (QConversation) items.get(i);
            if (qConversation.mType == 2) {
                KwaiConversation conversation = qConversation.mConversation;
                list.add(new IMChatTargetRequest(conversation.getTarget()));
            }
        }

        if (CollectionUtils2.isEmpty(list)) {
            return;
        }
        // Results arrive on the main thread but are not used here; failures are only logged, and
        // the subscription is disposed with the presenter.
        autoDispose(UserSimpleInfoManager.getInstance()
                .batchGetUserInfos(list)
                .observeOn(SchedulerHolder.MAIN)
                .subscribe(ConversationUserInfoPresenter::onUserInfoFetched, ConversationUserInfoPresenter::logUserInfoFailure));
    }

    public static void onUserInfoFetched(UserSimpleInfo ignore) throws Exception {
    }
}
