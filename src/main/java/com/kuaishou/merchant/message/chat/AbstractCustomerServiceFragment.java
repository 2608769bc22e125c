/*
 * Hosts a customer-service chat message list: it builds a parameter model from the fragment
 * arguments, assembles the presenters, adapter, layout manager and page list around it, and
 * registers a message interceptor with the chat manager of the model's subBiz. onCreate must run
 * getChatParams and its target check before the other factory methods read chatParams, and
 * initConversationListener needs that model for the subBiz. The inner StaffMessageFilter reads the
 * outer fields chatParams, baseActivity and subbizContext whenever it is called, so it sees their
 * current values. On destroy the interceptor is removed after a delay and the scheduled
 * subscription is disposed.
 */
package com.kuaishou.merchant.message.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kuaishou.merchant.core.mvp.recycler.RecyclerAdapter;
import com.kuaishou.merchant.core.mvp.recycler.fragment.BaseRecyclerFragment;
import com.kuaishou.merchant.core.mvp.recycler.widget.CustomRecyclerView;
import com.kuaishou.merchant.message.chat.base.MsgChatPageList;
import com.kuaishou.merchant.message.chat.base.MsgLinearLayoutManager;
import com.kuaishou.merchant.message.chat.base.presenter.MsgChatHandlerPresenter;
import com.kuaishou.merchant.message.chat.base.presenter.MsgChatMorePresenter;
import com.kuaishou.merchant.message.chat.base.presenter.MsgChatRefreshPresenter;
import com.kuaishou.merchant.message.chat.base.presenter.MsgUnreadCountPresenter;
import com.kuaishou.merchant.message.chat.base.presenter.MsgChatKeyboardPresenter;
import com.kuaishou.merchant.message.chat.base.presenter.MsgChatListPresenter;
import com.kuaishou.merchant.message.chat.base.presenter.MsgChatWaiterMenuPresenter;
import com.kuaishou.merchant.message.chat.base.presenter.MsgChatLoadMorePresenter;
import com.kuaishou.merchant.message.chat.base.presenter.MsgPictureQuickSendPresenter;
import com.kuaishou.merchant.message.chat.base.presenter.BottomReferMsgPresenter;
import com.kuaishou.merchant.message.chat.base.presenter.MsgChatUnreadPresenter;
import com.kuaishou.merchant.message.chat.base.presenter.MsgChatChangePresenter;
import com.kuaishou.merchant.message.chat.base.presenter.ChatUriActionPresenter;
import com.kuaishou.merchant.message.chat.base.presenter.MsgChatSenderPresenter;
import com.kuaishou.merchant.message.chat.base.presenter.MsgChatReadSyncPresenter;
import com.kuaishou.merchant.message.chat.base.presenter.MsgInputBarPresenter;
import com.kuaishou.merchant.message.chat.base.presenter.MsgVoicePlayPresenter;
import com.kuaishou.merchant.message.chat.base.presenter.CustomerServiceElvoToPresenter;
import com.kuaishou.merchant.message.chat.quicktab.MsgChatQuickTabsPresenter;
import com.kuaishou.merchant.tk.BundlePreloadUtil;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.message.conversation.ConversationManager;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;
import com.velbeno.gifshow.message.target.bean.IMChatTargetRequest;
import com.velbeno.utility.TextUtils;

import app.account.FragmentScheduler;
import app.bind.TaggedValue;

import app.config2.SwitchConfigManager;

import app.chat.listener.MsgChatMainPresenter;

import utils.UriParamUtils;
import util.CollectionUtils2;
import utils.MainThreadExecutor;

import res.R;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import chathelper.MsgChatAdapterHelper;

import im.chat.ChatMessageManager;
import im.chat.ImMessageApi;

import app.message.user.UserSimpleInfoManager;

import app.pagelist.PageList;

import app.chat.message.ChatMessageAdapter;

import app.flag.FeatureFlags;

import app.loading.PageStateView;

import app.service2.ServiceRegistry;

import app.message.presenter.MsgChatDebugPresenter;

import app.cache5.IMUtils;

import logging.ErrorLogger;

import merchant.agreement.NativePageNotifier;

import merchant.msgbackup.MsgBackupStrategy;

import ixvifen.AdapterSyncPresenter;

public abstract class AbstractCustomerServiceFragment extends BaseRecyclerFragment<KwaiMsg> {

    /**
     * Switch-config key for a list of bundle URLs that registerTkBundles precompiles during
     * onCreate.
     */
    public static final String TK_BUNDLE_URLS_KEY = "merchant_cs_tk_bundle_urls";
    /**
     * Delay of 1000 ms before the interceptor is removed once the fragment is destroyed.
     */
    public static final long UNREGISTER_DELAY_MS = 1 * 1000L;
    /**
     * Held so that the same instance passed to addInterceptor can later be passed to
     * removeInterceptor.
     */
    public ImMessageApi.MessageInterceptor conversationListener;
    /**
     * Set only when the host activity is a BaseFragmentActivity; loadCoverBytes returns null while
     * it is null.
     */
    public BaseFragmentActivity baseActivity;
    /**
     * Subscription returned by the scheduler in onViewCreated and disposed in onDestroy.
     */
    public Disposable pendingSubscription;

    @Nullable
    public ChatMessageListModel chatParams;
    /**
     * The "subbizContext" query parameter of the activity's intent data, or "" when there is no
     * data; copied into each staff extra.
     */
    public String subbizContext;
    public boolean firstResume = true;//是否第一次进入
    /**
     * Becomes true on the first resume inside a BaseFragmentActivity and never resets.
     */
    public boolean attached = false;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_customer_service_message;
    }

    @Override
    public PresenterV2 onCreatePresenter() {
        // Presenters are added in a fixed sequence; the debug presenter is added only when the
        // feature flag is on, the unread-count presenter only when the "show_unread_count"
        // argument is true, and three extra presenters only for subBiz values that IMUtils treats
        // as merchant KIM.
        PresenterV2 presenter = new PresenterV2();
        presenter.add(new MsgChatMainPresenter());
        presenter.add(new MsgChatLoadMorePresenter());
        presenter.add(new MsgChatRefreshPresenter(this));
        presenter.add(new AdapterSyncPresenter());
        presenter.add(new MsgChatListPresenter());
        presenter.add(new MsgChatUnreadPresenter());
        presenter.add(new MsgChatKeyboardPresenter());
        presenter.add(new MsgChatMorePresenter());
        presenter.add(new MsgChatSenderPresenter());
        presenter.add(new MsgChatHandlerPresenter());
        if (FeatureFlags.isFeatureEnabled()) {
            presenter.add(new MsgChatDebugPresenter());
        }
        presenter.add(new MsgInputBarPresenter());
        presenter.add(new MsgVoicePlayPresenter());
        presenter.add(new MsgChatChangePresenter());
        presenter.add(new MsgChatReadSyncPresenter());
        presenter.add(new MsgPictureQuickSendPresenter());
        if (shouldShowUnreadCount()) {
            presenter.add(new MsgUnreadCountPresenter());
        }
        presenter.add(new ChatUriActionPresenter());
        presenter.add(new CustomerServiceElvoToPresenter());
        // Goes through getChatParams, so the model is built here if it does not exist yet.
        if (IMUtils.isMerchantKimBiz(getChatParams().subBiz)) {
            presenter.add(new BottomReferMsgPresenter());
            presenter.add(new MsgChatWaiterMenuPresenter());
            presenter.add(new MsgChatQuickTabsPresenter());
        }
        return presenter;
    }

    @Override
    public RecyclerAdapter<KwaiMsg> onCreateAdapter() {
        ArrayList<Object> viewItems = createObjectList();
        // chatParams is already the first item from createObjectList, so it appears in the adapter
        // items twice.
        viewItems.add(chatParams);

        // Voice-to-text reporting is closed only when a model exists and the switch key is true;
        // the switch defaults to false.
        boolean isCloseReportVoiceToText = chatParams != null && SwitchConfigManager.getInstance().getBooleanValue("kwaiShopCloseReportVoiceToText", false);
        RecyclerAdapter<KwaiMsg> messageAdapter = new ChatMessageAdapter(chatParams.targetId, viewItems, isCloseReportVoiceToText);
        messageAdapter.setEnabled(true);
        return messageAdapter;
    }

    @Override
    public RecyclerView.LayoutManager onCreateLayoutManager() {
        return new MsgLinearLayoutManager(getContext());
    }

    @Override
    public PageList<?, KwaiMsg> onCreatePageList() {
        // Pages messages for one conversation, identified by target type, target id and subBiz,
        // plus the base class's pageListParams.
        return new MsgChatPageList(
                chatParams.targetType, chatParams.targetId, chatParams.subBiz, pageListParams);
    }

    @Override
    public PageStateView onCreateTipsHelper() {
        // The helper is also stored on the model, so anything that holds chatParams can reach the
        // page-state view.
        chatParams.tipsHelper = new MsgChatAdapterHelper(this);
        return chatParams.tipsHelper;
    }

    @Override
    public List<Object> onCreateCallerContext() {
        List<Object> objects = super.onCreateCallerContext();
        // Appending the model makes it available to presenters through the caller context.
        objects.add(chatParams);
        return objects;
    }

    @Override
    public Object getObjectByTag(String tag) {
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = super.getObjectsByTag(tag);
        // Registers the fragment's class as a key whose value is null.
        map.put(AbstractCustomerServiceFragment.class, null);
        return map;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Finishes the host activity with an error toast when there are no arguments or the target
        // id is empty; returning early skips the interceptor, bundle and page-enter steps.
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            ToastUtils.show(R.string.chat_params_error);
            getActivity().finish();
            return;
        }
        MsgBackupStrategy.getInstance().loadStrategy();
        // Builds the model from the arguments; the targetId check below depends on it.
        getChatParams();
        if (TextUtils.isEmpty(this.chatParams.targetId)) {
            ToastUtils.show(R.string.chat_params_error);
            getActivity().finish();
            return;
        }
        int receiveStatus = arguments.getInt("receive_status", 0);
        // The receive status, 0 when absent, is emitted into the model's receiveStatus stream.
        this.chatParams.receiveStatus.onNext(receiveStatus);
        this.chatParams.logParams = arguments.getString("key_im_log_params");
        // Must follow getChatParams because registration uses chatParams.subBiz.
        initConversationListener();
        registerTkBundles();
        NativePageNotifier.INSTANCE.notifyNativePageEnter(getPageName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removal is posted to the main thread with a delay, so it runs after the fragment is
        // already destroyed; unregisterConversationListener guards against a missing model.
        MainThreadExecutor.postDelayed(this::unregisterConversationListener, UNREGISTER_DELAY_MS);
        if (pendingSubscription != null) {
            pendingSubscription.dispose();
        }
        NativePageNotifier.INSTANCE.notifyNativePageExit(getPageName());
    }

    @Override
    public void onDestroyView() {
        // Clears the manager's state for this conversation, built from the target type and id,
        // before the base view teardown.
        ChatMessageManager.getInstance(chatParams.subBiz).clearConversation(new KwaiConversation(chatParams.targetType, chatParams.targetId));
        super.onDestroyView();
    }

    private void unregisterConversationListener() {
        if (chatParams == null) {
            return;
        }
        ChatMessageManager.getInstance(chatParams.subBiz).removeInterceptor(conversationListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause sets this conversation's muted flag to false.
        ConversationManager.getInstance(this.chatParams.subBiz).setConversationMuted(this.chatParams.targetId, this.chatParams.targetType, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // firstResume is true only until the first onResume finishes.
        if (firstResume) {
            firstResume = false;
        }

        // Later resumes return here once attached is set; attached stays false while the activity
        // is not a BaseFragmentActivity.
        if (attached) {
            return;
        }

        if (!(getActivity() instanceof BaseFragmentActivity)) {
            return;
        }

        attached = true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Both stubs are inflated before calling super, so their views are in the hierarchy when
        // the base view setup runs.
        ViewStub quickTabsStub = view.findViewById(R.id.message_merchant_shop_chat_quick_tabs_stub);
        quickTabsStub.inflate();
        ViewStub evaluationSwitchStub = view.findViewById(R.id.cs_evaluation_switch_container);
        evaluationSwitchStub.inflate();
        super.onViewCreated(view, savedInstanceState);

        // The flag exists only on CustomRecyclerView; other recycler views are left unchanged.
        if (getRecyclerView() instanceof CustomRecyclerView) {
            ((CustomRecyclerView) getRecyclerView()).setIngoreTmpDetachedFlag(true);
        }

        // The scheduler is looked up by a numeric service id and runs a task keyed by the page
        // name with a 1000 ms argument; the subscription is kept so onDestroy can dispose it.
        FragmentScheduler scheduler = (FragmentScheduler) ServiceRegistry.getService(848329332);
        pendingSubscription = scheduler.scheduleTask(getPageName(), getPageName(), this, 1000L);
    }

    /**
     * Builds the model once from the arguments, passed as they are even when null, and returns the
     * same instance on every later call.
     */
    @MainThread
    public ChatMessageListModel getChatParams() {
        if (chatParams == null) {
            Bundle arguments = getArguments();
            chatParams = new ChatMessageListModel(this, arguments);
        }
        return chatParams;
    }

    /**
     * Returns without registering when the activity is not a BaseFragmentActivity, leaving
     * baseActivity and conversationListener null.
     */
    public final void initConversationListener() {
        Activity activity = getActivity();
        if (!(activity instanceof BaseFragmentActivity)) {
            return;
        }
        baseActivity = (BaseFragmentActivity) activity;

        Intent intent = activity.getIntent();
        // With no intent or no intent data, subbizContext falls back to "".
        Uri data = intent == null ? null : intent.getData();
        if (data != null) {
            subbizContext = UriParamUtils.getQueryParam(data, "subbizContext");
        } else {
            subbizContext = "";
        }

        // A new filter is created per call and added to the interceptors of this chat's subBiz
        // manager.
        conversationListener = new StaffMessageFilter();
        ChatMessageManager.getInstance(this.chatParams.subBiz).addInterceptor(conversationListener);
    }

    /**
     * Overrides must call super so the list keeps the model and the tagged fragment before adding
     * their own items.
     */
    @CallSuper
    public ArrayList<Object> createObjectList() {
        ArrayList<Object> viewItems = new ArrayList<>();
        viewItems.add(chatParams);
        // the message rows' presenters (voice, video, media) read the chat page under this key
        viewItems.add(new TaggedValue("FRAGMENT", this));
        return viewItems;
    }

    public final void registerTkBundles() {
        // Raw list read with a null default; precompilation runs only when the list is non-empty.
        List urls = SwitchConfigManager.getInstance().getValue(
                TK_BUNDLE_URLS_KEY, List.class, null);
        if (!CollectionUtils2.isEmpty(urls)) {
            BundlePreloadUtil.precompileAll(urls);
        }
    }

    /**
     * 显示未读数
     */
    public final boolean shouldShowUnreadCount() {
        // False when there are no arguments or the flag is absent.
        return getArguments() != null
                && getArguments().getBoolean("show_unread_count");
    }

    /**
     * An inner class, so each call reads the fragment's fields as they are at that moment instead
     * of a snapshot.
     */
    public class StaffMessageFilter implements ImMessageApi.MessageInterceptor {
        public StaffMessageFilter() {}

        @Override
        public boolean shouldIntercept(@NonNull KwaiMsg kwaiMsg) {
            // Returns false when no model exists; otherwise it intercepts exactly the messages
            // whose target equals this chat's targetId.
            ChatMessageListModel chatParams = AbstractCustomerServiceFragment.this.chatParams;
            if (chatParams == null) {
                return false;
            }
            return TextUtils.equals(kwaiMsg.getTarget(), chatParams.targetId);
        }

        @Nullable
        @Override
        public Single<byte[]> loadCoverBytes() {
            // Returns null when no BaseFragmentActivity was bound or no model exists; otherwise it
            // takes the first user-info emission for the target, turns it into a serialized staff
            // extra, and logs any error under a fixed tag without swallowing it.
            ChatMessageListModel chatParams = AbstractCustomerServiceFragment.this.chatParams;
            if (AbstractCustomerServiceFragment.this.baseActivity == null || chatParams == null) {
                return null;
            }
            return UserSimpleInfoManager.getInstance()
                    .getUserSimpleInfo(new IMChatTargetRequest(chatParams.targetId))
                    .firstOrError()
                    .map(this::buildStaffExtra)
                    .doOnSuccess(bytes -> {})
                    .doOnError(throwable -> ErrorLogger.logError("CustomerServiceMessageFragment", throwable.toString()));
        }

        private byte[] buildStaffExtra(UserSimpleInfo userSimpleInfo) throws Exception {
            KwaiMessageProto.StaffMessageExtraDTO staffExtra = new KwaiMessageProto.StaffMessageExtraDTO();
            // realFromRole is 3 only when the token manager's show type is 3; any other show type,
            // for example 2, gives 1.
            staffExtra.realFromRole = IMTokenManager.instance.getShowType() == 3 ? 3 : 1;
            String context = AbstractCustomerServiceFragment.this.subbizContext;
            // A null or empty context becomes "", so passThroughExtra is never null.
            staffExtra.passThroughExtra = TextUtils.isEmpty(context) ? "" : context;
            // device is always set to 3.
            staffExtra.device = 3;
            // Serialized with protobuf nano into the byte array that loadCoverBytes emits.
            return MessageNano.toByteArray(staffExtra);
        }
    }
}
