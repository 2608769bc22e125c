/*
 * Keeps a RecyclerFragment's conversation list current by resetting its RetrofitPageList when the
 * page is selected, resumed, or told that conversations changed. The IM conversation listener and
 * the session listener push requests into mConversationRefreshSubject. subscribeEvents merges that
 * subject with selection and lifecycle streams, throttles them, and on the main thread resets the
 * page list and signals mUserInfoRefreshSubject so ConversationUserInfoPresenter can refetch
 * profiles. injectDependencies must run before subscribeEvents. The presenter also provides a
 * search flag and a ConversationViewModel to other presenters, and handles DeleteLocalMsgEvent
 * from the RxBus.
 */
package com.kuaishou.merchant.message.home.conversation.presenter;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.mvp.page.RetrofitPageList;
import com.kuaishou.merchant.core.mvp.recycler.fragment.RecyclerFragment;
import com.kuaishou.merchant.core.rxbus.RxBus;
import com.kuaishou.merchant.message.home.data.DeleteLocalMsgEvent;
import com.kuaishou.merchant.message.sdk.core.MessageManager;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.OnKwaiConversationChangeListener;
import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.velbeno.gifshow.message.conversation.ConversationManager;
import com.velbeno.gifshow.message.conversation.IMSessionListener;

import app.bind.TaggedObjectProvider;
import app.message.conversation.ConversationViewModel;
import registry.ProviderRegistry;
import merchant.conversation.ConversationAccessorInjector;
import scheduler.SchedulerHolder;
import logging.ErrorLogger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ConversationListPresenter extends PresenterV2 implements TaggedObjectProvider {

    public static final String TAG = "ConversationListPresenter";

    @NonNull
    public final RecyclerFragment<?> mFragment;
    /**
     * Every session change becomes a refresh request, whatever its type.
     */
    public final IMSessionListener mSessionListener = this::notifyConversationChanged;
    /**
     * Held in a final field so removeConversationListener can unregister the same instance that
     * addConversationListener registered.
     */
    public final OnKwaiConversationChangeListener mConversationChangeListener = new OnKwaiConversationChangeListener() {
        @Override
        public void onKwaiConversationChanged(int loadType, List<KwaiConversation> conversations) {
            // When PatchProxy handles the call it returns true and the body is skipped; the other
            // PatchProxy guards in this class work the same way.
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(loadType, conversations, this, getClass(), "1")) {
                return;
            }
            // Only loadType 0 counts, and only while the fragment is attached and has an activity;
            // other load types and detached fragments request nothing.
            if (loadType == 0 && !mFragment.isDetached() && getActivity() != null) {
                mConversationRefreshSubject.onNext(Boolean.TRUE);
            }
        }

        @Override
        public void onKwaiConversationDelete(int loadType, List<KwaiConversation> conversations) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(loadType, conversations, this, getClass(), "2")) {
                return;
            }
            // Deletions request a refresh under exactly the same conditions as changes.
            if (loadType == 0 && !mFragment.isDetached() && getActivity() != null) {
                mConversationRefreshSubject.onNext(Boolean.TRUE);
            }
        }

        @Override
        public void onKwaiConversationClear(int loadType) {
            // Clearing falls through to the interface default, so it requests no refresh here.
            OnKwaiConversationChangeListener.super.onKwaiConversationClear(loadType);
        }
    };
    public final RetrofitPageList mPageList;

    /**
     * Provided to other presenters under this key, and always true.
     */
    @Provider("MESSAGE_SEARCH_ENABLED")
    public final boolean mSearchEnabled = true;
    /**
     * Wraps the same page list the fragment owns, so other presenters observe the list this
     * presenter resets.
     */
    @Provider("MESSAGE_PAGE_LIST_OBSERVABLE")
    public final ConversationViewModel mPageListObservable;

    public String mSessionId;
    public Consumer<Throwable> mErrorConsumer;
    public PublishSubject<Boolean> mUserInfoRefreshSubject;
    public Observable<Boolean> mFragmentSelectObservable;

    /**
     * A BehaviorSubject replays its latest value, so a change reported before subscribeEvents
     * subscribes still reaches the filter at subscription.
     */
    @NonNull
    public final Subject<Boolean> mConversationRefreshSubject = BehaviorSubject.create();

    public ConversationListPresenter(@NonNull RecyclerFragment fragment,
                                     String sessionId) {

        mPageListObservable = new ConversationViewModel(fragment.getPageList());
        this.mFragment = fragment;
        // The cast requires the fragment's page list to be a RetrofitPageList; onReset is called
        // on it for every refresh.
        this.mPageList = (RetrofitPageList) fragment.getPageList();
        this.mSessionId = sessionId;
    }

    /**
     * Change-driven requests reload only when the page is both selected and resumed; requests
     * arriving while it is hidden are dropped, and the select or resume stream reloads the list
     * when the page returns.
     */
    private boolean isSelectedAndResumed(Boolean refreshFlag) throws Exception {
        return refreshFlag && mFragment.isPageSelect() && mFragment.isResumed();
    }

    /**
     * The merged stream delivers either a Boolean or a FragmentEvent, hence the Serializable
     * parameter; its value is not used.
     */
    private void refreshConversations(Serializable scene) throws Exception {
        mPageList.onReset();
        mUserInfoRefreshSubject.onNext(Boolean.TRUE); //消息列表刷新时，刷新用户信息
    }

    /**
     * 会话列表变化时，更新数据
     */
    private void notifyConversationChanged(int type) {
        mConversationRefreshSubject.onNext(Boolean.TRUE);
    }

    private ObservableSource<Boolean> deleteLocalConversation(DeleteLocalMsgEvent event) throws Exception {
        // Turns conversation notifications back on for the event's target id and type in this
        // session's ConversationManager; the Boolean it emits goes to logDeleteSuccess.
        return ConversationManager.getInstance(mSessionId).setConversationNotifyEnabled(event.mTargetId, event.mTargetType, true);
    }

    public static void logDeleteSuccess(Boolean ignore) throws Exception {
        ErrorLogger.debug(TAG, "delete local conversation for session transferred");
    }

    public static void logDeleteFailure(Throwable throwable) throws Exception {
        ErrorLogger.error(TAG, "delete local conversation failed", throwable);
    }

    /**
     * Only true selection signals pass; false values are dropped.
     */
    public static boolean isTrue(Boolean pageSelect) throws Exception {
        return pageSelect;
    }

    private boolean isResumeEvent(FragmentEvent fragmentLifeCycle) throws Exception {
        // Only RESUME events count, and only while this page is the selected one.
        return fragmentLifeCycle == FragmentEvent.RESUME
                && mFragment.isPageSelect();
    }

    public static boolean isSelected(Boolean selected) throws Exception {
        return selected;
    }

    @Override
    public void injectDependencies() {
        if (PatchProxy.applyVoid(null, this, ConversationListPresenter.class, "1")) {
            return;
        }
        // All three are read by subscribeEvents and refreshConversations, so they must be injected
        // first; the casts require these keys to hold these types.
        mErrorConsumer = (Consumer<Throwable>) inject("MESSAGE_CONVERSATION_ERROR_CONSUMER");
        mFragmentSelectObservable = (Observable<Boolean>) inject("MESSAGE_FRAGMENT_SELECT_OBSERVABLE");
        mUserInfoRefreshSubject = (PublishSubject<Boolean>) inject("CONVERSATION_USER_INFO_REFRESH_OBSERVABLE");
    }

    /**
     * Both subscriptions are disposed with the presenter. Select, resume and page-select triggers
     * go through throttleFirst, so only the first within any 200 ms window reloads. Change
     * requests go through throttleLatest, so a burst still ends with a reload: changes at 0, 50
     * and 150 ms reload at 0 ms and again at about 200 ms. Both paths call refreshConversations on
     * the main thread, and errors go to the injected consumer.
     */
    @Override
    public void subscribeEvents() {
        if (PatchProxy.applyVoid(null, this, ConversationListPresenter.class, "4")) {
            return;
        }
        super.subscribeEvents();

        // Each delete event waits 200 ms before the notification call; flatMap lets several run at
        // once, and each result is only logged.
        autoDispose(RxBus.INSTANCE.observe(DeleteLocalMsgEvent.class)
                .delay(200, TimeUnit.MILLISECONDS)
                .flatMap(event -> deleteLocalConversation(event))
                .subscribe(ConversationListPresenter::logDeleteSuccess,
                        ConversationListPresenter::logDeleteFailure));

        //页面选中的事件,页面返回的事件,数据刷新的事件
        autoDispose(Observable.merge(
                Observable.merge(
                        mFragmentSelectObservable.filter(ConversationListPresenter::isTrue),
                        mFragment.lifecycle().filter(this::isResumeEvent),
                        mFragment.observePageSelect().filter(ConversationListPresenter::isSelected))
                        .throttleFirst(200, TimeUnit.MILLISECONDS),
                mConversationRefreshSubject.filter(this::isSelectedAndResumed)
                        .throttleLatest(200, TimeUnit.MILLISECONDS)
                )
                .observeOn(SchedulerHolder.MAIN)
                .subscribe(this::refreshConversations, mErrorConsumer));
    }

    /**
     * Registers on both the MessageManager from the registry and this session's
     * ConversationManager; removeConversationListener unregisters the same two instances.
     */
    @Override
    public void addConversationListener() {
        if (PatchProxy.applyVoid(null, this, ConversationListPresenter.class, "2")) {
            return;
        }
        super.addConversationListener();

        ((MessageManager) ProviderRegistry.getProvider(102370248)).addSessionListener(mSessionListener);
        ConversationManager.getInstance(mSessionId).addConversationChangeListener(mConversationChangeListener);
    }

    @Override
    public void removeConversationListener() {
        if (PatchProxy.applyVoid(null, this, ConversationListPresenter.class, "3")) {
            return;
        }
        super.removeConversationListener();

        ((MessageManager) ProviderRegistry.getProvider(102370248)).removeSessionListener(mSessionListener);
        ConversationManager.getInstance(mSessionId).removeConversationChangeListener(mConversationChangeListener);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // A new ConversationAccessorInjector is built on each call for the "provider" tag; any
        // other tag yields null, and a null tag throws because equals is called on it.
        if (tag.equals("provider")) {
            return new ConversationAccessorInjector();
        } else {
            return null;
        }
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Always returns one entry keyed by this class, with a null value when the tag is not
        // "provider".
        Map<Class, Object> map = new HashMap<>();

        if (tag.equals("provider")) {
            map.put(ConversationListPresenter.class, new ConversationAccessorInjector());
        } else {
            map.put(ConversationListPresenter.class, null);
        }

        return map;
    }
}
